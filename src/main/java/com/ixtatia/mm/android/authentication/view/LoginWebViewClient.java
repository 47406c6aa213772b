/*
 * Drives the login WebView. It attaches itself as the WebView's client, enables JavaScript and
 * zoom gestures, loads the login URL, and maps page events to ILoginWebViewListener calls. The
 * first page to finish after each loadLoginUrl gets a pin check, and on success that page is
 * reported for loading. Every finished page then has its HTML passed to the HTMLOUT JavaScript
 * interface. shouldOverrideUrlLoading sends redirect, completion, agreement, back and restart URLs
 * to listener calls or WebView actions. HTTP errors end the login only for hosts matched against
 * allowedHosts.
 */
package com.ixtatia.mm.android.authentication.view;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.util.OAuthUrlProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.webview.MmaWebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pmw.tinylog.Logger;

public class LoginWebViewClient extends MmaWebViewClient {

    /**
     * HTTP errors from these hosts abort the login; errors from other hosts are only logged
     */
    static final List<String> allowedHosts = new ArrayList<>(Arrays.asList("https://auth.vendor.example", "https://signin.vendor.example/profile/register?app-id=YOUR_APP_ID"));

    private OAuthUrlProvider urlProvider = new OAuthUrlProvider();

    private WebView webView;

    /**
     * True from loadLoginUrl until the next onPageFinished, so only the first page after each load
     * triggers the pin check that reports onPinningVerified.
     */
    private boolean initialLoadPending = true;

    private ILoginWebViewListener listener;

    private String loginUrl;

    public LoginWebViewClient(WebView webView, ILoginWebViewListener listener, String loginUrl) {
        // Injection runs first so that certificatePinner is set before any load reaches
        // verifySslPinning.
        OscarApplication.getInstance()
                .getAppComponent()
                .inject(this);

        this.listener = listener;
        this.loginUrl = loginUrl;
        this.webView = webView;

        this.webView.setWebViewClient(this);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setBackgroundColor(AppResources.getColor(R.color.black_80));

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Checks the pin for url asynchronously. On success it calls the listener only when
     * openWebView is true, while any failure calls onLoginError in both modes.
     */
    private void verifySslPinning(String url, boolean openWebView) {

        certificatePinner
                .verifyPinning(url)
                .subscribe(aVoid -> {
                    Logger.debug("SSL Pinning successful for: " + url);
                    if (openWebView) {
                        listener.onPinningVerified(url);
                    }
                }, error -> {
                    Logger.debug("Error while verifying SSL Pinning for: " + url + "\n" + error);
                    listener.onLoginError();
                });
    }

    private boolean isAllowedRequest(@NonNull WebResourceRequest request) {
        String host = request
                .getUrl()
                .getHost();
        return isAllowedHost(host);
    }

    private boolean isAllowedHost(@NonNull String requestHost) {
        for (String allowedHost : allowedHosts) {
            // The test is containment, not equality: the host "auth.vendor.example" matches
            // because it is a substring of the first entry.
            if (allowedHost.contains(requestHost)) return true;
        }
        return false;
    }

    void loadLoginUrl() {
        initialLoadPending = true;
        // This check passes false, so its success only logs, and the WebView load below starts at
        // once without waiting for the result.
        verifySslPinning(loginUrl, false);
        Logger.debug("Login WebView is loading:  " + loginUrl);
        webView.loadUrl(loginUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (initialLoadPending) {
            initialLoadPending = false;
            verifySslPinning(url, true);
        }
        // hands the page HTML to the HTMLOUT JavaScript interface
        webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName(\'html\')[0].innerHTML);");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.error("WebView error: description=%s, url=%s", description, failingUrl);
        // Any load error reported through this callback ends the login, whatever the host.
        listener.onLoginError();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Without a request there is no host to test, so the error is ignored.
        if (request == null) return;

        if (!isAllowedRequest(request)) {
            Logger.warn("WebView non required url error: description=%s, url=%s", errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase(), request.getUrl().toString());
            return;
        }

        Logger.error("WebView error: description=%s, url=%s", errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase(), request.getUrl().toString());
        listener.onLoginError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A redirect URL is handed to the listener, and returning true stops the WebView from
        // loading it.
        if (url.startsWith("https://gateway.vendor.example/endpoint/api/v1/redirect")) {
            listener.onRedirect(url);
            return true;

        } else if (url.startsWith("https://gateway.vendor.example/endpoint/api/v1/redirect")) {
            return false;

        } else if (urlProvider.isLoginCompleteUrl(url) || urlProvider.isLoginCallbackUrl(url)) {
            // Either completion form counts as success, and the WebView does not load the URL.
            listener.onLoginSuccess();
            return true;

        } else if (urlProvider.isUserAgreementUrl(url)) {
            listener.openUserAgreement();
            return true;

        } else if (urlProvider.isBackNavigationUrl(url)) {
            // Returns true after going back, so the WebView does not load url itself.
            webView.goBack();
            return true;

        } else if (urlProvider.isLoginRestartUrl(url) || urlProvider.isSessionRestartUrl(url)) {
            // load the login page again
            loadLoginUrl();
            return true;

        } else if (url.startsWith("https://auth.vendor.example")) {
        }

        // Any other URL, including those on the auth host, is loaded by the WebView itself.
        return false;
    }
}
