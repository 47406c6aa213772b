/*
 * Passes each request through untouched and acts only when TLS peer verification fails: it picks
 * at most one update prompt from the request's address and method, then fails the call with the
 * same exception.
 */
package com.ixtatia.mm.android.authentication.http.interceptor;

import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CertificatePinningService;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A server whose certificate no longer matches the app's pins means this app version is outdated:
 * the failure prompts for an update (as the SiteMinder stack's interceptor does) and is rethrown.
 */
public class CertificatePinningInterceptor implements Interceptor {

    private final AppPreferences appPreferences;

    public CertificatePinningInterceptor(AppPreferences appPreferences, CertificatePinningService certificatePinningService) {
        this.appPreferences = appPreferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (SSLPeerUnverifiedException e) {
            String url = request.url().toString();
            String vhaRootUrl = appPreferences.getVhaRootUrl();
            // The first match wins: the vendor portal gets the mandatory prompt, a POST under the
            // stored root URL gets the suggested-command prompt, and any other address gets the
            // suggested prompt only if the preference check allows it.
            if (url.startsWith("https://portal.vendor.example")) {
                UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.MANDATORY);
            } else if (vhaRootUrl != null && url.startsWith(vhaRootUrl) && "POST".equals(request.method())) {
                UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.SUGGESTED_COMMAND);
            } else if (appPreferences.lastUpdateIgnoreWasMoreThanThreeDaysAgo()) {
                UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.SUGGESTED);
            }
            // Rethrown on every branch, so a failed handshake never becomes a response.
            throw e;
        }
    }
}
