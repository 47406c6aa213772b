/*
 * Adds the headers every outgoing Retrofit request shares.
 */
package com.ixtatia.mbevcorekit.network;

import java.util.UUID;

import retrofit.RequestInterceptor;

public class BaseRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        // A new random UUID is generated on each call, so every request gets a distinct tracking
        // id.
        request.addHeader("X-MME-Tracking-Id", UUID.randomUUID().toString());
        // Asks the server to close the connection after the response.
        request.addHeader("Connection", "close");
    }
}
