/*
 * Adds a fixed User-Agent header to every request and treats status 426 as a hard stop. On a 426
 * it shows the mandatory update dialog, closes the body and throws an IOException, so callers
 * never receive that response.
 */
package com.ixtatia.mm.android.login.siteminder;

import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {

    public static final int UPGRADE_REQUIRED_RESPONSE_CODE = 426;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addHeader appends rather than replaces, so a User-Agent set earlier in the chain would
        // stay alongside this one.
        request = request.newBuilder()
            .addHeader("User-Agent", "DriveApp/106 (Android)")
            .build();
        Response response = chain.proceed(request);
        if (response.code() == UPGRADE_REQUIRED_RESPONSE_CODE) {
            UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.MANDATORY);
            // Closed before throwing because no caller will receive the response to close it.
            response.body().close();
            throw new IOException("This version of the app is obsolete");
        }
        return response;
    }
}
