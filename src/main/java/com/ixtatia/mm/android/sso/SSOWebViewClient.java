/*
 * Drives the SSO web view. verifyAndLoadUrl first checks certificate pinning for the start URL,
 * then loads it with a bearer token header and records its scheme and host as the base origin.
 * After that, every request and navigation passes through the shared pinning steward. A failure
 * there reports a generic network error and finishes the activity. Navigations are routed by URL:
 * the user agreement URL moves to its own screen, base-origin URLs are reloaded with the auth
 * header, and PDFs and phone links get their own handling. Load errors go to a subject that
 * callers read through getErrorSubject.
 */
package com.ixtatia.mm.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.util.OAuthUrlProvider;
import com.ixtatia.mm.android.dashboard.util.DialAction;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.onboarding.UserAgreementActivity;
import com.ixtatia.mm.android.sso.helper.PdfBlobDownloadListener;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.webview.MmaWebViewClient;

import io.mikael.urlbuilder.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.subjects.PublishSubject;

public class SSOWebViewClient extends MmaWebViewClient implements IWebViewPinningFailureListener {

    /**
     * The owning screen, used to start intents and finished on any load or pinning failure.
     */
    private Activity activity;
    @Inject
    OAuthService authService;
    @Inject
    OscarToast toast;
    @Inject
    WebViewStackPinningSteward pinningSteward;
    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;
    /**
     * Cleared once a phone link or an accidentmanagement URL is seen. While false,
     * loadUrlInWebView neither loads nor finishes, so a later verifyAndLoadUrl stops after the
     * pinning check.
     */
    private boolean loadEnabled = true;

    private String baseOrigin;

    /**
     * Emits a UrlLoadingErrorException for each received load error and for each finished page
     * with an empty URL. Nothing is emitted on success.
     */
    private PublishSubject<Exception> errorSubject = PublishSubject.create();

    public SSOWebViewClient(Activity activity) {
        super();
        this.activity = activity;

        // Fills the @Inject fields here, so they are set before any callback or verifyAndLoadUrl
        // uses them.
        OscarApplication
                .getInstance()
                .getAppComponent()
                .inject(this);
    }

    private void dialNumber(Activity activity, String url){
        // For tel:0800123 the split gives [tel, 0800123], so the number is the text between the
        // first and second colon.
        String[] parts = url.split(":");
        String phoneNumber = parts[1];

        DialAction.dial(activity, phoneNumber, toast);
    }

    private void loadUrlInWebView(Activity activity, WebView webView, String urlToLoad) {
        // The listener is set on every call, before the loadEnabled check. Its callback loads the
        // given URL in the same web view without auth headers.
        webView.setDownloadListener(new PdfBlobDownloadListener(
                url -> webView.loadUrl(url)
        ));

        if (loadEnabled) {
            // An empty start URL closes the activity instead of leaving a blank page.
            if (Strings.isNullOrEmpty(urlToLoad)) {
                Logger.debug("Finish WebView due to null url.");
                activity.finish();
            } else {
                webView.loadUrl(urlToLoad, buildAuthHeaders());
                // One second after this load, the page is reloaded once.
                new Handler().postDelayed(webView::reload, 1000);
            }
        }
    }

    private void storeBaseOrigin(String url) {
        UrlBuilder builder = UrlBuilder.fromString(url);
        // Port and path are dropped, so any path on the same scheme and host later counts as base
        // origin.
        baseOrigin = builder.scheme + "://"+builder.hostName;
    }

    private boolean isBaseOriginUrl(String url) {
        if (Strings.isNullOrEmpty(baseOrigin) || url == null) {
            return false;
        }

        Uri base = Uri.parse(baseOrigin);
        Uri target = Uri.parse(url);

        return base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost());
    }

    /**
     * Reports a generic network error with the link-out description, carrying the host in the
     * throwable message, then closes the activity.
     */
    private void handlePinningFailure(String host) {
        errorActionBuilder
                .withErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withDescription(AppResources.getString(R.string.LinkOut_ErrorDescription))
                .build()
                .handle(new Throwable("Failure while pinning in webview. url: " + host));

        activity.finish();
    }

    private Map<String, String> buildAuthHeaders() {
        // With no token data the map stays empty, and the page loads without an Authorization
        // header.
        Map<String, String> headers = new HashMap<String, String>();

        if(authService.getTokenData() != null) {
            headers.put("Authorization",
                    "Bearer " + authService.getTokenData().getAccessToken());
        }

        return headers;
    }

    void verifyAndLoadUrl(Activity activity, WebView webView, String url) {
        if (webView != null && !Strings.isNullOrEmpty(url)) {

            // Clearing the host list makes every host be checked again for this load.
            pinningSteward.clearCheckedHosts();
            storeBaseOrigin(url);
            // The page loads only after the start URL passes pinning. An error here just finishes
            // the activity; the error handler used for later hosts is not invoked.
            certificatePinner
                    .verifyPinning(url)
                    .subscribe(
                            ignored -> {
                                Logger.debug("SSL Pinning successful. Calling webview.loadUrlInWebView");
                                loadUrlInWebView(activity, webView, url);
                            },
                            error -> {
                                Logger.debug("Error while verifying SSL Pinning: " + error.getMessage());
                                activity.finish();
                            }
                    );
        } else {
            // A null web view or an empty URL closes the activity.
            activity.finish();
        }
    }

    @Override
    public void onPinningFailure(String host) {
        handlePinningFailure(host);
    }

    public PublishSubject<Exception> getErrorSubject() {
        return errorSubject;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);

        // Only an empty final URL counts as a load error here; pages that finish normally emit
        // nothing.
        if (Strings.isNullOrEmpty(url)) {
            errorSubject.onNext(new UrlLoadingErrorException());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Every error reported through this callback is forwarded, whatever its error code.
        errorSubject.onNext(new UrlLoadingErrorException());
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Every resource request triggers a host check. The steward skips hosts it has already
        // recorded, and failures arrive through onPinningFailure.
        pinningSteward.verifyHost(request.getUrl(), this);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        // The host check runs before routing, so URLs handled by any branch below are checked too.
        pinningSteward.verifyHost(Uri.parse(url), this);

        if (new OAuthUrlProvider().isUserAgreementUrl(url)) {
            Intent intent = new Intent(activity, UserAgreementActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing task so the agreement screen starts
            // fresh, and the web activity is finished as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("SKIP_COACHING", false);
            activity.startActivity(intent);
            activity.finish();
            return true;
        } else if (isBaseOriginUrl(url)) {
            //overriding loading for all mma page urls to make sure the auth-token is sent in the header

            view.loadUrl(url, buildAuthHeaders());
            return true;

        } else if (url == null) {
            return super.shouldOverrideUrlLoading(view, url);

        } else if (url.contains(".pdf")) {
            // Zoom controls are turned off for PDFs. Development builds with a signed-in user hand
            // the URL to an external viewer app. Other builds load a web document viewer with the
            // PDF URL appended as is.
            view.getSettings().setBuiltInZoomControls(false);
            if (BuildConfiguration.isDevelopmentBuild() && authService.isAuthenticated()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } else {
                view.loadUrl("https://docs.google.com/gview?url=" + url);
            }
            return true;
        } else if (url.contains("tel:")) {
            loadEnabled = false;
            dialNumber(activity, url);
            return true;
        } else {
            // An accidentmanagement URL also disables later loads through loadUrlInWebView, while
            // this navigation itself proceeds through the superclass.
            if(url.contains("accidentmanagement")){
                loadEnabled = false;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
