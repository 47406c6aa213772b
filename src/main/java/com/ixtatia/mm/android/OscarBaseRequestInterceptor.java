package com.ixtatia.mm.android;

import retrofit.RequestInterceptor;

/**
 * The headers every request of the app carries; the service-specific interceptors add theirs on
 * top.
 */
public abstract class OscarBaseRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
        request.addHeader("X-App-Version", BuildConfig.VERSION_NAME);
        request.addHeader("X-App-Platform", "android");
    }
}
