/*
 * Adds an Accept-Language header from the default locale and a Device-Token header from the stored
 * device GUID to each request, but only while the user is logged in.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.settings.AppPreferences;

import java.util.Locale;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public class MbeHeadersRequestInterceptor implements RequestInterceptor {

    private final Provider<LoginManager> loginManagerProvider;
    private final AppPreferences appPreferences;

    public MbeHeadersRequestInterceptor(Provider<LoginManager> loginManagerProvider, AppPreferences appPreferences) {
        this.loginManagerProvider = loginManagerProvider;
        this.appPreferences = appPreferences;
    }

    @Override public void intercept(RequestFacade request) {
        // The LoginManager is fetched from the provider on every request, so the current login
        // state is read at request time rather than at construction.
        LoginManager loginManager = loginManagerProvider.get();

        // Logged-out requests go through with neither header.
        if (loginManager.isLoggedIn()) {
            request.addHeader("Accept-Language", Locale.getDefault().toString());
            request.addHeader("Device-Token", appPreferences.getMobileDeviceGuid());
        }
    }
}
