/*
 * Turns a failed certificate check on any call into an update prompt, then rethrows the same
 * exception so the caller still sees the failure. Which dialog appears depends on where the
 * request was going: the vendor portal host gets MANDATORY, a POST under the configured root URL
 * gets SUGGESTED_COMMAND, and any other request gets SUGGESTED only when
 * lastUpdateIgnoreWasMoreThanThreeDaysAgo() is true.
 */
package com.ixtatia.mm.android.login.siteminder;

import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

public class CertificatePinningInterceptor implements Interceptor {

    private final AppPreferences appPreferences;

    public CertificatePinningInterceptor(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (SSLPeerUnverifiedException e) {
            // The checks run in order and only the first match shows a dialog, so a portal request
            // gets MANDATORY even if it also matches the root URL.
            if (chain.request().url().toString().startsWith("https://portal.vendor.example")) {
                UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.MANDATORY);
            } else if (chain.request().url().toString().startsWith(appPreferences.getVhaRootUrl()) && chain.request().method().equals("POST")) {
                UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.SUGGESTED_COMMAND);
            } else if (appPreferences.lastUpdateIgnoreWasMoreThanThreeDaysAgo()) {
                UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.SUGGESTED);
            }
            // Rethrown in every branch, including when no dialog is shown, so a pin failure is
            // never turned into a response.
            throw e;
        }
    }
}
