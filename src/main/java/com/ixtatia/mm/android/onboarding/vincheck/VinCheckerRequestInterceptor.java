/*
 * Adds the application id header and a JSON content type header to each request of any client it
 * is installed on.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import retrofit.RequestInterceptor;

public class VinCheckerRequestInterceptor implements RequestInterceptor {

    private final String applicationId;

    public VinCheckerRequestInterceptor(final String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("X-MME-Application-Id", applicationId);
        request.addHeader("Content-Type", "application/json");
    }
}
