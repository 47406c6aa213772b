package com.ixtatia.mm.android.authentication.util;

import android.net.Uri;

/**
 * The OAuth login's addresses: the authorization path the login page opens with (on the
 * "https://auth.vendor.example" host LoginActivity puts in front of it) and the pages of that host
 * whose loading the login web views act on.
 */
public class OAuthUrlProvider {

    /** The app's client id at the OAuth server (the same app id the registration links carry). */
    public static final String CLIENT_ID = "YOUR_APP_ID";

    /** Where the server sends the authorization code; LoginWebViewClient intercepts it. */
    public static final String REDIRECT_URI = "https://gateway.vendor.example/endpoint/api/v1/redirect";

    private static final String AUTH_HOST = "https://auth.vendor.example";

    private static final String AUTHORIZATION_PATH = "/oauth/authorize";

    public static String buildAuthorizationPath(String codeChallenge) {
        return Uri.parse(AUTHORIZATION_PATH).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("scope", "openid offline_access")
                .appendQueryParameter("code_challenge", codeChallenge)
                .appendQueryParameter("code_challenge_method", "S256")
                .build()
                .toString();
    }

    public boolean isLoginCompleteUrl(String url) {
        return isAuthPage(url, "/login/complete");
    }

    public boolean isLoginCallbackUrl(String url) {
        return isAuthPage(url, "/login/callback");
    }

    public boolean isUserAgreementUrl(String url) {
        return isAuthPage(url, "/useragreement");
    }

    public boolean isBackNavigationUrl(String url) {
        return isAuthPage(url, "/back");
    }

    public boolean isLoginRestartUrl(String url) {
        return isAuthPage(url, "/login/restart");
    }

    public boolean isSessionRestartUrl(String url) {
        return isAuthPage(url, "/session/restart");
    }

    private boolean isAuthPage(String url, String path) {
        return url != null && url.startsWith(AUTH_HOST + path);
    }
}
