/*
 * Shows a start URL, taken from the intent data, in a WebView. When the AUTHENTICATED extra is
 * true, which is its default, and the user is signed out, the page loads only after an OAuth token
 * check. onCreate binds the views and builds the web view client. onResume then either configures
 * and loads the page, reloads it after a token check, or leaves it alone, and onDestroy tears the
 * WebView down. SSOWebChromeClient reaches the activity through the ISSOWebViewActivity methods to
 * open an image chooser, and the result comes back through onActivityResult into the stored file
 * path callback.
 */
package com.ixtatia.mm.android.sso;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.sso.helper.BlobJavaScriptInterface;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity showing a web page in a WebView, loaded with a valid authentication where required.
 */
public class AuthenticatedSSOWebViewActivity extends BaseAuthenticatedActivity implements ISSOWebViewActivity {

    /**
     * WebView control type, passed with the CONTROL_TYPE extra.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ControlType {
    }

    @Inject
    LanguageHelper languageHelper;
    @Inject
    OscarToast oscarToast;
    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    @Inject
    AlertDialogUtil alertDialogUtil;

    /**
     * Filled by the view binder in onCreate and set to null in onDestroy once the WebView is
     * destroyed.
     */
    WebView ssoWebView;
    /**
     * Read from the intent in onResume; when true, closing also starts the dashboard, and the flag
     * is reset so this happens once.
     */
    protected boolean cameFromPushNotification = false;
    /**
     * Set by onActivityResult so that the onResume following a chooser result does not treat the
     * screen as freshly opened and reconfigure it.
     */
    private boolean activityResultReceived = false;

    protected SSOWebViewClient webViewClient;

    /**
     * Handed over by the chrome client before the chooser starts, and answered in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Output target given to the camera; it becomes the result when the returned intent has no
     * data string.
     */
    public Uri cameraImageUri = null;
    /**
     * Last URIs delivered to the page; they are passed again when a later chooser result is
     * negative.
     */
    private Uri[] filePathUris;

    Toolbar toolbar;
    TextView urlTextView;

    private SSOWebChromeClient chromeClient;
    /**
     * Replaced by each subscribeToLoadErrors call and released in onDestroy.
     */
    private Subscription loadSubscription;

    @Override
    protected void setupLayout() {
        // Fills the @Inject fields of this class and of its base classes from the app component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Called once in onCreate; subclasses can override it to supply another client.
     */
    protected SSOWebViewClient createWebViewClient() {
        return new SSOWebViewClient(this);
    }

    /**
     * The intent's data string, which is null when the intent carries no data.
     */
    protected String getStartUrl() {
        return getIntent().getDataString();
    }

    /**
     * Rebuilds the query in its original parameter order and swaps only the named value. Example:
     * a=1&locale=de with locale set to fr gives a=1&locale=fr. A name that repeats is kept once
     * with its first value, and nothing is added when the name is absent.
     */
    private Uri replaceQueryParameter(Uri inputUri, String parameterName, String newValue) {
        Uri.Builder builder = inputUri.buildUpon().clearQuery();
        Set<String> params = inputUri.getQueryParameterNames();
        for (String param : params) {
            String value = param.equals(parameterName) ? newValue : inputUri.getQueryParameter(param);
            builder.appendQueryParameter(param, value);
        }
        return builder.build();
    }

    /**
     * onResume calls this just before loading, so the page loads with these clients and settings.
     * Zoom controls are off only for control type 1, and the title shows viewtitle, or the URL
     * when viewtitle is null or empty.
     */
    private void configureWebView(String url, String viewtitle, @ControlType int controlType) {
        ssoWebView.setWebViewClient(webViewClient);
        ssoWebView.getSettings().setJavaScriptEnabled(true);
        ssoWebView.getSettings().setGeolocationEnabled(true);
        ssoWebView.getSettings().setDomStorageEnabled(true);
        ssoWebView.getSettings().setBuiltInZoomControls(controlType != 1);
        ssoWebView.setBackgroundColor(Color.BLACK);
        // A new chrome client is created on every call; showGrantPermissionDialog uses the latest
        // one.
        chromeClient = new SSOWebChromeClient(this, permissionsHelper);
        ssoWebView.setWebChromeClient(chromeClient);
        // Prepends a fixed app identifier to the WebView's default user agent, keeping the default
        // after " - ".
        ssoWebView.getSettings().setUserAgentString(
                String.format("MercedesMe/%s (Android)", 887) + " - " + ssoWebView.getSettings().getUserAgentString());

        // Block mixed content on Lollipop and newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ssoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setUrlText(Strings.isNullOrEmpty(viewtitle) ? url : viewtitle);
        updateSecureIcon(url);
        // Done here so that every reconfiguration leaves exactly one error handler subscribed.
        subscribeToLoadErrors();
        setupUrlLongClick(url);
    }

    protected void setupUrlLongClick(final String url) {
        // Debug builds only: long-pressing the title shows the full URL in a dialog.
        if (BuildConfiguration.isDebugBuild()) {
            urlTextView.setOnLongClickListener(v -> {
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("WebView URL")
                        .setMessage(url)
                        .create();
                dialog.show();
                return true;
            });
        }
    }

    /**
     * Shared by the cancel button, back and the options menu. After a push notification it first
     * starts the drawer activity with the dashboard open, then finishes with RESULT_CANCELED.
     */
    private void closeWithResult() {
        if (cameFromPushNotification) {
            cameFromPushNotification = false;
            DrawerActivity.start(this, new DrawerViewModel().setOpenDashboard(true));
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * A string resource id extra wins over the URL_TITLE string, which is used when the id is 0 or
     * absent and may be null. An id that throws Resources.NotFoundException is logged and leaves
     * the title empty, so configureWebView shows the URL instead.
     */
    private String getTitleText() {
        String viewtitle = "";
        try {
            int titleResId = getIntent().getIntExtra("URL_TITLE_RES_ID", 0);
            viewtitle = titleResId == 0 ? getIntent().getStringExtra("URL_TITLE")
                    : AppResources.getString(titleResId);
        } catch (Resources.NotFoundException ex) {
            Logger.error(" ActionLinkoutTitle: String resource ID not Found");
        }
        return viewtitle;
    }

    /**
     * Registers a handler on {@link SSOWebViewClient#getErrorSubject()}, which fires whenever
     * Webpage loading finished with an error.
     */
    private void subscribeToLoadErrors() {
        // Drops the handler from an earlier configuration so one error doesn't open two dialogs.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // Each load error opens a dialog whose retry action reloads the WebView; errors of the
        // stream itself are only logged.
        loadSubscription = webViewClient.getErrorSubject()
                .subscribe(
                        // This is called after an error occured during page load
                        view -> new URLLoadingErrorDialog(this, () -> ssoWebView.reload()).show(),
                        Logger::error);
    }

    /**
     * Registers the JavaScript bridge under the name MmaSsoWebView before the load, enables
     * third-party cookies if the intent allows them, then hands the URL to the client to check and
     * load.
     */
    private void loadUrlWithBridge(@NonNull String url) {
        BlobJavaScriptInterface javaScriptInterface = new BlobJavaScriptInterface(this, permissionsHelper);
        ssoWebView.addJavascriptInterface(javaScriptInterface, "MmaSsoWebView");
        setThirdPartyCookiesEnabled(true);
        webViewClient.verifyAndLoadUrl(this, ssoWebView, url);
    }

    private void updateSecureIcon(String url) {
        // Only https URLs get the lock icon; any other scheme clears the drawables.
        if (URLUtil.isHttpsUrl(url)) {
            urlTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_secure, 0, 0, 0);
            urlTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_s));
        } else {
            urlTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setUrlText(String url) {
        urlTextView.setText(url);
    }

    private void loadAuthenticatedUrl(@NonNull String url) {
        // Takes the first valid token on an IO thread, then loads on the main thread; a token
        // failure opens login instead. The subscription is registered through addSubscription.
        addSubscription(oAuthService.ensureValidToken()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(token -> loadUrlWithBridge(url),
                        throwable -> LoginActivity.startLogin(this, false)));
    }

    /**
     * Enables or disables third-party cookies for the WebView, if the intent allows them.
     * Only applied on Lollipop and newer.
     */
    private void setThirdPartyCookiesEnabled(boolean enabled) {

        // This extra gates both directions, so without it the call from onDestroy with false does
        // nothing either.
        boolean allowThirdPartyCookies = getIntent().getBooleanExtra("ALLOW_THIRD_PARTY_COOKIES", false);
        if (!allowThirdPartyCookies) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(ssoWebView, enabled);
        }
    }

    @Override
    public void showGrantPermissionDialog() {
        // Once the user confirms, the dialog is dismissed if present and the latest chrome client
        // opens the chooser.
        alertDialogUtil.showDialog(this,
                getString(R.string.Grant_Permission_Title),
                getString(R.string.Grant_Permission_Description),
                getString(R.string.Okay),
                (dialogInterface, i) -> {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    chromeClient.launchImageChooser();
                });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setCameraImageUri(Uri uri) {
        this.cameraImageUri = uri;
    }

    @Override
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    /**
     * Target of the bound cancel button.
     */
    public void cancelButtonClicked() {
        closeWithResult();
    }

    @Override
    public void showCameraPermissionError() {
        // Reports the refused camera access through the app's error handler, with the camera
        // activation text as the message.
        errorActionBuilder.withErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withMessage(AppResources.getString(R.string.QR_Code_Activate_Cam_Text))
                .build()
                .handle(new Throwable("User declined camera permissions"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultReceived = true;

        Uri[] uris = null;

        // Any result other than RESULT_OK leaves uris null. With OK, a missing intent or data
        // string means the camera wrote to cameraImageUri; otherwise the data string is the picked
        // content URI.
        if (resultCode == RESULT_OK) {

            String dataString = "";
            boolean dataIsNull = true;

            if (data != null) {
                dataString = data.getDataString();
                dataIsNull = dataString == null;
            }

            if (dataIsNull) {
                // This is a camera shot
                uris = new Uri[]{cameraImageUri};
            } else {
                // This is a file from a provider
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }

        // A valid result goes to the page and is remembered. A negative result resends the
        // previous URIs, or null if none were delivered.
        if (uris != null) {
            // Valid result
            filePathCallback.onReceiveValue(uris);
            filePathUris = uris;
        } else {
            // The callback has to be answered either way, even if the result was invalid/negative
            filePathCallback.onReceiveValue(filePathUris);
        }
    }

    @Override
    public void onBackPressed() {
        // closeWithResult has already called finish; super then runs the default back handling as
        // well.
        closeWithResult();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps a locale query parameter in the intent URL in step with the new configuration.
        // Example: ?id=7&locale=X becomes ?id=7&locale= followed by toLocaleParameter of the new
        // locale, which later getStartUrl calls return.
        if (getIntent().getDataString() != null && getIntent().getDataString().contains("locale=")) {
            Uri url = Uri.parse(getIntent().getDataString());
            getIntent().setData(replaceQueryParameter(url, "locale",
                    languageHelper.toLocaleParameter(newConfig.locale)));
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ssowebview_activity);
        // Fills toolbar, urlTextView and ssoWebView and wires both buttons; it has to run before
        // setSupportActionBar, which needs the toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Created once here and reused by every configureWebView call in later onResume runs.
        webViewClient = createWebViewClient();
    }

    @Override
    protected void onDestroy() {
        // Runs first, while ssoWebView is still set.
        setThirdPartyCookiesEnabled(false);
        if (ssoWebView != null) {
            // The WebView is detached from its parent and emptied before destroy; afterwards the
            // field is nulled.
            ViewParent parent = ssoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(ssoWebView);
            }

            ssoWebView.loadUrl("about:blank");
            ssoWebView.clearHistory();
            ssoWebView.clearCache(true);
            ssoWebView.onPause();
            ssoWebView.removeAllViews();
            ssoWebView.destroyDrawingCache();
            ssoWebView.destroy();

            ssoWebView = null;
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        filePathUris = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        closeWithResult();
        return super.onOptionsItemSelected(item);
    }

    public void reloadButtonClicked() {
        // When the intent requires login and the user is signed out, reload goes through the token
        // check with the start URL; otherwise the current page reloads as is.
        if (!oAuthService.isAuthenticated()
                && getIntent() != null
                && getIntent().getBooleanExtra("AUTHENTICATED", true)) {
            loadAuthenticatedUrl(getStartUrl());
        } else {
            ssoWebView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent() == null) {
            return;
        }

        // Only an explicit extra changes the flag; without it the earlier value stays.
        if (getIntent().hasExtra("CAME_FROM_PUSH_NOTIFICATION")) {
            cameFromPushNotification = getIntent().getBooleanExtra("CAME_FROM_PUSH_NOTIFICATION", true);
        }

        String url = getStartUrl();
        @ControlType int controlType = getIntent().getIntExtra("CONTROL_TYPE", 0);
        // statusNone means no chooser result has arrived and nothing is loaded yet. An intent with
        // AUTHENTICATED false reconfigures and reloads on every resume.
        boolean statusNone = !activityResultReceived && ssoWebView.getUrl() == null;
        if (statusNone
                || !getIntent().getBooleanExtra("AUTHENTICATED", true)) {
            configureWebView(url, getTitleText(), controlType);
            boolean authenticated = oAuthService.isAuthenticated();
            boolean authenticatedIntent = getIntent().getBooleanExtra("AUTHENTICATED", true);
            // Loads directly when signed in or when no login is required; otherwise a token is
            // fetched first.
            if (authenticated || !authenticatedIntent) {
                loadUrlWithBridge(url);
            } else {
                loadAuthenticatedUrl(url);
            }
        } else if (ssoWebView.getUrl() == null || oAuthService.isAuthenticated()) {
            // Do nothing
        } else {
            // A page is showing but the user is signed out, so the start URL is loaded again after
            // a token check, without reconfiguring.
            loadAuthenticatedUrl(url);
        }
    }
}
