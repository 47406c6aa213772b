/*
 * Runs as a network interceptor, so it inspects each raw network response, including a redirect
 * before the client follows it. Opening the login screen is a side effect only, and the response
 * is returned unchanged to the rest of the chain.
 */
package com.ixtatia.mm.android.login.siteminder;

import com.ixtatia.mm.android.login.AuthenticationActivity;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the login page when a response redirects to the login server or is unauthorized.
 */
public class SiteMinderAuthenticationInterceptor
        implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Matched as a prefix of the Location value, so a relative location or one on another host
        // does not count.
        boolean isRedirectToLogin =
                response.isRedirect() && response.header("location")
                        .startsWith("https://signin.vendor.example/");

        if (isRedirectToLogin || (response.code() == 401)) {
            Timber.d("Showing login page due to %s while requesting %s",
                    isRedirectToLogin ? "redirect" : "unauthorized",
                    request.url());

            // The response is neither altered nor consumed, so the caller still receives the
            // redirect or the 401.
            AuthenticationActivity.launchAndCollapseBackstack();
        }
        return response;
    }
}
