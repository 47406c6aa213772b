/*
 * OkHttp interceptor that checks 404 responses from the backend's profile endpoint. When the JSON
 * body's message field equals a fixed not-found text, it opens the add-vehicle onboarding screen
 * and clears the back stack. In all cases it still returns a response with an intact body to the
 * rest of the chain.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.onboarding.AddVehicleActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;

public class NonexistentUserInterceptor implements Interceptor {

    private final ObjectMapper objectMapper;

    public NonexistentUserInterceptor(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        boolean showOnboarding = false;

        // All four conditions must hold: status 404, a URL under the fixed backend host prefix, a
        // path starting with ME_PATH, and a body present. Any other response passes through
        // untouched.
        if (response.code() == HttpURLConnection.HTTP_NOT_FOUND
                && request.url().toString().startsWith("https://ui.backend.example")
                && request.url().getPath().startsWith(MBERetrofitClient.ME_PATH)
                && response.body() != null) {
            ResponseBody body = response.body();
            byte[] content = null;

            try {
                // Reading the bytes consumes the body stream. If that read fails, content stays
                // null and no onboarding check is made.
                content = body.bytes();
            }
            catch (IOException ignored) {
                content = null;
            }

            if (content != null) {
                // The response is rebuilt around a new body made from the same bytes, because the
                // original body has already been read. A second copy is made for parsing, so that
                // parsing does not consume the body handed downstream.
                response = response.newBuilder()
                        .body(ResponseBody.create(body.contentType(), content))
                        .build();
                showOnboarding = responseSaysUserDoesNotExist(
                        ResponseBody.create(body.contentType(), content));
            }
        }

        if (showOnboarding) {
            AddVehicleActivity.launchAndCollapseBackstack();
        }

        return response;
    }

    /**
     * Returns false on every failure path, including a null body, a read error, JSON that cannot
     * be parsed, and a missing message field. A non-text message node gives a null textValue,
     * which also yields false.
     */
    private boolean responseSaysUserDoesNotExist(ResponseBody body) {
        if (body != null) {
            String responseBody;

            try {
                responseBody = body.string();
            }
            catch (IOException ignored) {
                responseBody = null;
            }

            if (responseBody != null) {
                JsonNode root;

                try {
                    root = objectMapper.readTree(responseBody);
                }
                catch (IOException ignored) {
                    root = null;
                }

                if (root != null) {
                    JsonNode message = root.get("message");

                    if (message != null) {
                        return "User not found in SGT".equals(message.textValue());
                    }
                }
            }
        }

        return false;
    }
}
