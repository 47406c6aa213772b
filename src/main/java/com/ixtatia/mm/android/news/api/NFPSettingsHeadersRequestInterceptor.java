package com.ixtatia.mm.android.news.api;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.settings.AppPreferences;

import retrofit.RequestInterceptor;

/**
 * Headers of the per-user news requests (news filter, inbox): the news feed headers and, for a
 * signed-in user, the device token.
 */
public class NFPSettingsHeadersRequestInterceptor extends NFPHeadersRequestInterceptor {

    private final OAuthService oAuthService;
    private final AppPreferences appPreferences;

    public NFPSettingsHeadersRequestInterceptor(OAuthService oAuthService, AppPreferences appPreferences) {
        super(appPreferences);
        this.oAuthService = oAuthService;
        this.appPreferences = appPreferences;
    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        super.intercept(request);
        if (oAuthService.isAuthenticated()) {
            request.addHeader("Device-Token", appPreferences.getDeviceToken());
        }
    }
}
