/*
 * Extends the base headers with a locale query parameter and a bearer token read from preferences.
 */
package com.ixtatia.mbevcorekit.network;

import com.ixtatia.mbevcorekit.util.EvEmspPreferences;

import java.util.Locale;

public class EvEmspRequestInterceptor extends BaseRequestInterceptor {

    private final EvEmspPreferences preferences;

    public EvEmspRequestInterceptor(EvEmspPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void intercept(RequestFacade request) {

        // Runs first so the tracking and connection headers are still added.
        super.intercept(request);
        //lang param uses the default locale
        request.addEncodedQueryParam("lang", String.valueOf(Locale.getDefault()));
        // The token is read on each request, so a refreshed token applies without rebuilding the
        // client; a null token becomes the text "Bearer null".
        request.addHeader("Authorization", "Bearer " + preferences.getAccessToken());
    }
}
