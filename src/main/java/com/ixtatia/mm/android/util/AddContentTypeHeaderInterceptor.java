package com.ixtatia.mm.android.util;

import retrofit.RequestInterceptor;

/**
 * Adds the form content type the OAuth token endpoint expects to every request.
 */
public class AddContentTypeHeaderInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
    }
}
