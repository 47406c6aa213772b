/*
 * WebViewClient that shows the WebView only after a page loads without error and offers a retry
 * through a loading dialog when loading fails. registerWebView must be called first because the
 * callbacks use the stored view. loadUrlInWebView checks the certificate pin for initialUrl
 * asynchronously and loads the URL only when the check succeeds, otherwise it shows retry. The
 * error flag is cleared at each page start, set by onReceivedError, and read in onPageFinished to
 * choose between showing the page and leaving the retry dialog up.
 */
package com.ixtatia.mm.android.login;

import android.graphics.Bitmap;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.dashboard.LoadingDialogFragment;
import com.ixtatia.mm.android.login.siteminder.OscarCertificatePinner;
import com.ixtatia.mm.android.util.AppResources;

import rx.functions.Action1;

import timber.log.Timber;

public class DefaultWebViewClient extends WebViewClient {
    private final BaseOscarActivity activity;
    private final LoadingDialogFragment loadingDialogFragment;
    private final FragmentManager fragmentManager;
    private final OscarCertificatePinner oscarCertificatePinner;

    private WebView webView;
    /**
     * URL that is loaded and reloaded on retry; this class never assigns it, so it must be set
     * before loadUrlInWebView runs.
     */
    protected String initialUrl;
    boolean error;

    public DefaultWebViewClient(BaseOscarActivity activity,
                                LoadingDialogFragment loadingDialogFragment,
                                OscarCertificatePinner oscarCertificatePinner) {

        this.activity = activity;
        this.loadingDialogFragment = loadingDialogFragment;
        // Captured once, so the dialog fragment must already be attached;
        // Fragment.getFragmentManager returns null otherwise.
        fragmentManager = loadingDialogFragment.getFragmentManager();
        this.oscarCertificatePinner = oscarCertificatePinner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clearing here means an error from an earlier load does not keep the next successful page
        // hidden.
        error = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // After an error the view is not made visible and the dialog is not dismissed, so the
        // retry offer stays on screen.
        if (!error) {
            webView.setVisibility(View.VISIBLE);
            // Dismissal is skipped when the activity is no longer active or the dialog is not
            // showing.
            if (activity.isActive() && loadingDialogFragment != null && loadingDialogFragment.isVisible()) {
                loadingDialogFragment.dismiss();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Timber.e("WebView error: description=%s, url=%s", description, failingUrl);
        error = true;

        if (!loadingDialogFragment.isVisible()) {
            loadingDialogFragment.show(fragmentManager, LoadingDialogFragment.class.getSimpleName());
            // Runs the show transaction at once, so the dialog is attached before showRetry is
            // called on it.
            fragmentManager.executePendingTransactions();
        }

        loadingDialogFragment.showRetry(new Runnable() {
            @Override
            public void run() {
                // Retry reloads initialUrl, not failingUrl, after pin verification.
                loadUrlInWebView();
            }
        });
    }

    public void registerWebView(WebView webView) {
        this.webView = webView;
        webView.setWebViewClient(this);
        // JavaScript is turned on for every page loaded in the registered view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(AppResources.getColor(R.color.black_80));
    }

    public void loadUrlInWebView() {
        // The success callback gets no value and only then loads initialUrl; a failed pin check
        // offers retry, which runs the whole check again.
        oscarCertificatePinner.verifyAsync(initialUrl).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Timber.d("SSL Pinning successful. Calling webview.loadUrlInWebView");
                webView.loadUrl(initialUrl);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Timber.d("Error while verifying SSL Pinning: " + e.getMessage());
                loadingDialogFragment.showRetry(new Runnable() {
                    @Override
                    public void run() {
                        loadUrlInWebView();
                    }
                });
            }
        });
    }
}
