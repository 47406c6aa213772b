package com.ixtatia.mm.android.authentication.http.interceptor;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.Strings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request with the current access token ("Authorization: Bearer ..."). A request that
 * already carries an Authorization header, or made while no token is held, goes out unchanged.
 */
public class OauthRequestInterceptor implements Interceptor {

    private final AppPreferences appPreferences;

    private final OAuthService oAuthService;

    public OauthRequestInterceptor(AppPreferences appPreferences, OAuthService oAuthService) {
        this.appPreferences = appPreferences;
        this.oAuthService = oAuthService;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        OAuthTokenData tokenData = oAuthService.getTokenData();
        if (request.header("Authorization") != null || tokenData == null || Strings.isNullOrEmpty(tokenData.getAccessToken())) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + tokenData.getAccessToken())
                .build());
    }
}
