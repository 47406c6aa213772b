package com.ixtatia.mm.android.authentication.http.interceptor;

import com.ixtatia.mm.android.data.mbe.MBERetrofitClient;
import com.ixtatia.mm.android.onboarding.AddVehicleActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The OkHttp 3 form of the MBE stack's interceptor: a 404 for the user resource saying the user
 * does not exist sends the app to adding a vehicle. The response is passed on unchanged.
 */
public class NonexistentUserInterceptor implements Interceptor {

    private final ObjectMapper objectMapper;

    public NonexistentUserInterceptor(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (response.code() == 404
                && request.url().toString().startsWith("https://ui.backend.example")
                && request.url().encodedPath().startsWith(MBERetrofitClient.ME_PATH)
                && responseSaysUserDoesNotExist(response)) {
            AddVehicleActivity.launchAndCollapseBackstack();
        }
        return response;
    }

    /**
     * Reads a copy of the body, so the caller can still read the response.
     */
    private boolean responseSaysUserDoesNotExist(Response response) {
        try {
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            JsonNode message = objectMapper.readTree(body.string()).get("message");
            return message != null && "User not found in SGT".equals(message.textValue());
        } catch (IOException e) {
            return false;
        }
    }
}
