/*
 * Logs the status, URL, request headers and body of any 500 response, then returns an equivalent
 * response. Reading the body consumes it, so the body is rebuilt from the buffered string with the
 * original content type. Responses with other codes pass through untouched.
 */
package com.ixtatia.mm.android.login.siteminder;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import timber.log.Timber;

public class InternalServerErrorInterceptor implements Interceptor {

    public static final int INTERNAL_SERVER_ERROR_RESPONSE_CODE = 500;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == INTERNAL_SERVER_ERROR_RESPONSE_CODE) {
            Timber.d(response.code() + " " + response.message() + " " + response.request().urlString());
            Timber.d(response.request().headers().toString());
            MediaType contentType = response.body().contentType();
            String bodyString = response.body().string();
            Timber.d(bodyString);
            // Without this rebuild, later consumers would find the body already read.
            response = response.newBuilder().body(ResponseBody.create(contentType, bodyString)).build();
        }
        return response;
    }
}
