/*
 * Shows a web page inside a full-screen activity with a toolbar title, a secure-connection icon,
 * reload and cancel buttons, and camera or file chooser support for the page. Callers build an
 * Intent with createIntent, launch or launchForResult; the URL travels as the Intent data, and
 * title, control type, authentication requirement and third-party-cookie permission travel as
 * extras. onCreate binds views and creates the web view client, then onResume configures the
 * WebView on first show and loads the URL either at once or after oAuthService yields a valid
 * token, opening the login screen if it cannot. Chooser results return through the stored file
 * path callback, and onDestroy tears down the WebView and the error subscription.
 */
package com.ixtatia.mm.android.sso;

import android.app.Activity;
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
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SSOWebViewActivity extends BaseOscarActivity implements ISSOWebViewActivity {

    @Retention(RetentionPolicy.SOURCE)
    @interface ControlType {
    }
    
    private static final String CAME_FROM_PUSH_NOTIFICATION = "CAME_FROM_PUSH_NOTIFICATION";
    private static final String CONTROL_TYPE = "CONTROL_TYPE";
    /**
     * Control type that turns off the WebView's built-in zoom controls; any other value, including
     * the default 0 read in onResume, leaves them on.
     */
    private static final int NO_BUILT_IN = 1;
    private static final String AUTHENTICATED = "AUTHENTICATED";
    private static final String URL_TITLE = "URL_TITLE";
    private static final String URL_TITLE_RES_ID = "URL_TITLE_RES_ID";
    private static final String ALLOW_THIRD_PARTY_COOKIES = "ALLOW_THIRD_PARTY_COOKIES";

    /**
     * Read from the Intent in onResume; while true, finishing also opens the dashboard with home
     * navigation.
     */
    protected boolean cameFromPush = false;
    /**
     * Set when any activity result arrives and never reset; onResume uses it to skip setting up
     * and reloading the page on return from the camera or chooser.
     */
    private boolean hasActivityResult = false;

    /**
     * Passes title resource id 0 so resolveTitle falls back to the URL_TITLE string, and adds
     * FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the Context is not an Activity.
     */
    public static Intent createIntent(Context context, String url, String title, @ControlType int controlType) {

        SSOWebViewConfiguration configuration = new SSOWebViewConfiguration(url, 0, controlType);
        Intent intent = SSOWebViewActivity.buildIntent(context, configuration);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CAME_FROM_PUSH_NOTIFICATION, true);
        intent.putExtra(URL_TITLE, title);
        return intent;
    }
    @Inject
    LanguageHelper languageHelper;
    @Inject
    OscarToast toast;
    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;
    @Inject
    AlertDialogUtil alertDialogUtil;

    // Views
    Toolbar toolbar;

    TextView urlTextView;

    WebView ssoWebView;

    protected SSOWebViewClient webViewClient;
    private SSOWebChromeClient chromeClient;

    /**
     * Handed over through setFilePathCallback and answered in onActivityResult; lastUris keeps the
     * previous selection for when a later result brings none.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private Uri[] lastUris;

    /**
     * Set through setCameraImageUri before a capture, and reported to the page when a successful
     * result carries no data URI.
     */
    public Uri cameraImageUri = null;

    private Subscription subscription;

    /**
     * Rebuilds the query keeping each parameter name and swapping only the value of key; for
     * example a=1&locale=en&b=2 with key locale and value de becomes a=1&locale=de&b=2. A repeated
     * name keeps only its first value, since getQueryParameter returns the first match.
     */
    private Uri replaceQueryParameter(Uri uri, String key, String newValue) {
        Set<String> names = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String parameter : names) {
            builder.appendQueryParameter(parameter, parameter.equals(key) ? newValue : uri.getQueryParameter(parameter));
        }
        return builder.build();
    }

    /**
     * AUTHENTICATED and ALLOW_THIRD_PARTY_COOKIES are only written when they differ from the
     * defaults the readers use, true and false, so an absent extra means a login is required and
     * cookies stay untouched.
     */
    protected static Bundle createArguments(SSOWebViewConfiguration ssoWebViewConfiguration) {
        Bundle arguments = new Bundle();
        arguments.putInt(URL_TITLE_RES_ID, ssoWebViewConfiguration.getTitleResId());
        arguments.putInt(CONTROL_TYPE, ssoWebViewConfiguration.getWebViewControlType());
        if (!ssoWebViewConfiguration.isAuthenticated())
            arguments.putBoolean(AUTHENTICATED, false);
        if (ssoWebViewConfiguration.getAllow3rdPartyCookies())
            arguments.putBoolean(ALLOW_THIRD_PARTY_COOKIES, true);
        return arguments;
    }

    /**
     * With no result request id the screen starts normally and the caller gets no result.
     */
    public static void launchForResult(Activity activity, SSOWebViewConfiguration ssoWebViewConfiguration) {
        Intent intent = buildIntent(activity, ssoWebViewConfiguration);
        if (ssoWebViewConfiguration.getResultRequestId() != null) {
            activity.startActivityForResult(intent, ssoWebViewConfiguration.getResultRequestId());
        }
        else {
            activity.startActivity(intent);
        }
    }

    public static void launch(Context context, SSOWebViewConfiguration ssoWebViewConfiguration) {
        context.startActivity(buildIntent(context, ssoWebViewConfiguration));
    }

    /**
     * Called from onResume; webViewClient must already exist from onCreate, because the client and
     * its error subject are both used here.
     */
    private void setupWebView(String url, String title, @ControlType int controlType) {
        ssoWebView.setWebViewClient(webViewClient);
        ssoWebView.getSettings().setJavaScriptEnabled(true);
        ssoWebView.getSettings().setGeolocationEnabled(true);
        ssoWebView.getSettings().setDomStorageEnabled(true);
        // Example: control type 1 gives no zoom buttons, 0 gives them.
        ssoWebView.getSettings().setBuiltInZoomControls(controlType != NO_BUILT_IN);
        ssoWebView.setBackgroundColor(Color.BLACK);

        chromeClient = new SSOWebChromeClient(this, permissionsHelper);
        ssoWebView.setWebChromeClient(chromeClient);

        // Prefix the default user agent with the app identifier and version
        ssoWebView.getSettings().setUserAgentString(
            String.format("SampleMobility/%s (Android)", 887) +
            " - " +
            ssoWebView.getSettings().getUserAgentString());

        // Mixed-content mode only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ssoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // if the custom title was provided, use that
        setUrlText(Strings.isNullOrEmpty(title) ? url : title);
        updateUrlIcon(url);
        // Subscribed after the client is attached, so load errors reported by this client reach
        // the dialog.
        subscribeToErrors();
        enableUrlCopyDialog(url);
    }

    /**
     * Otherwise reloads whatever page is current, which may differ from the start URL after
     * navigation.
     */
    public void reloadButtonClicked() {
        // If the user is not authenticated, make sure of a valid login before loading again
        if (!oAuthService.isAuthenticated() && getIntent() != null && getIntent().getBooleanExtra(AUTHENTICATED, true)) {
            loadWhenLoggedIn(getStartUrl());
        }
        else {
            ssoWebView.reload();
        }
    }

    public void cancelButtonClicked() {
        finishWithResult();
    }

    /**
     * Always reports RESULT_CANCELED. cameFromPush is cleared first so the back and menu paths,
     * which also call this, open the dashboard at most once.
     */
    private void finishWithResult() {
        if (cameFromPush) {
            cameFromPush = false;
            // Return to the dashboard
            DrawerActivity.start(this, new DrawerViewModel()
                    .setNavigateHome(true));
        }
        this.setResult(RESULT_CANCELED);
        finish();
    }

    private static Intent buildIntent(Context context, SSOWebViewConfiguration ssoWebViewConfiguration) {
        String targetUrl = ssoWebViewConfiguration.getUrl();
        // Uri.parse rejects null, so a missing URL is replaced before parsing.
        targetUrl = ssoWebViewConfiguration.getUrl() == null ? "" : targetUrl;
        Intent intent = new Intent(context, SSOWebViewActivity.class);
        intent.setData(Uri.parse(targetUrl));
        intent.putExtras(createArguments(ssoWebViewConfiguration));
        return intent;
    }

    // This method is to decide title value,
    // passed either resource id or as static string.
    // Resource id takes precedence.
    private String resolveTitle() {
        // When the resource lookup fails the initial empty title is kept; with no resource id and
        // no URL_TITLE extra the result is null, and setupWebView then shows the URL.
        String title = "";
        try {
            int urlTitleRedId = getIntent().getIntExtra(URL_TITLE_RES_ID, 0);
            title = urlTitleRedId == 0
                ? getIntent().getStringExtra(URL_TITLE)
                : AppResources.getString(urlTitleRedId);
        }
        catch (Resources.NotFoundException ex) {
            Logger.error(" ActionLinkoutTitle: String resource ID not Found");
        }
        return title;
    }

    //region: SetupWebViewMethods
    private void subscribeToErrors() {
        // Drops the previous subscription so that setting up again does not show two dialogs for
        // one error.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Each emitted error shows a dialog whose retry action reloads the current page; a failure
        // of the error stream itself is only logged.
        subscription = webViewClient.getErrorSubject().subscribe(
            s -> new URLLoadingErrorDialog(this, () -> {
                ssoWebView.reload();
            }).show(),
            Logger::error);
    }

    /**
     * The interface is registered before the page loads so its scripts can reach it from the
     * start; the client then checks the URL before loading it.
     */
    private void loadWithJavascriptBridge(String url) {
        BlobJavaScriptInterface javaScriptInterface = new BlobJavaScriptInterface(this, permissionsHelper);
        ssoWebView.addJavascriptInterface(javaScriptInterface, "MmaSsoWebView");
        setThirdPartyCookies(true);
        webViewClient.verifyAndLoadUrl(this, ssoWebView, url);
    }

    private void updateUrlIcon(String url) {
        // Show the secure icon on a secure url
        if (URLUtil.isHttpsUrl(url)) {
            urlTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_secure, 0, 0, 0);
            urlTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_s));
        }
        // Remove the icon on an insecure url
        else {
            urlTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setUrlText(String urlText) {
        urlTextView.setText(urlText);
    }

    /**
     * Only the first token emission is used. Work runs on an io thread and the result is observed
     * on the main thread, since the WebView must be touched there; a failure starts the login
     * screen instead of loading.
     */
    private void loadWhenLoggedIn(String url) {
        addSubscription(oAuthService.ensureValidToken()
                                    .first()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(s -> loadWithJavascriptBridge(url),
                                                 s -> LoginActivity.startLogin(this, false)));
    }

    /**
     * Does nothing unless the Intent allowed third-party cookies, and only on API 21 and later;
     * onDestroy passes false to switch them off again.
     */
    private void setThirdPartyCookies(boolean isEnabled) {
        if (!getIntent().getBooleanExtra(ALLOW_THIRD_PARTY_COOKIES, false))
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(ssoWebView, isEnabled);
        }
    }
    //endregion

    //region: ISSOWebviewActivity Overrides

    @Override
    public void showGrantPermissionDialog() {
        // The chooser opens once the dialog button is pressed, after the dialog is dismissed.
        alertDialogUtil.showInfoDialog(this,
            getString(R.string.Grant_Permission_Title),
            getString(R.string.Grant_Permission_Description),
            getString(R.string.Okay),
            (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                chromeClient.launchImageChooser();
            });
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance()
                        .getComponent()
                        .inject(this);
    }

    /**
     * Called once in onCreate; subclasses can return their own client, which every later setup and
     * load uses.
     */
    protected SSOWebViewClient createWebViewClient() {
        return new SSOWebViewClient(this);
    }

    /**
     * Reads the Intent data, which onConfigurationChanged may rewrite, so later loads use the
     * updated URL.
     */
    protected String getStartUrl() {
        return getIntent().getDataString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startIntentForResult(Intent intent, int resultCode) {
        startActivityForResult(intent, resultCode);
    }

    @Override
    public void setCameraImageUri(Uri uri) {
        cameraImageUri = uri;
    }

    @Override
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    @Override
    public void showCameraPermissionError() {
        errorActionBuilder
            .forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
            .withMessage(AppResources.getString(R.string.QR_Code_Activate_Cam_Text))
            .build()
            .handle(new Throwable("User declined camera permissions"));
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is treated as a chooser result, whatever the request code.
        hasActivityResult = true;

        Uri[] uris = null;
        if (resultCode == RESULT_OK) {
            String dataString = "";
            // A successful result with no data, or data without a URI, counts as a camera capture
            // and reports cameraImageUri; a content URI reports that instead.
            boolean isCamera = true;
            if (data != null) {
                dataString = data.getDataString();
                isCamera = dataString == null;
            }

            if (isCamera) {
                uris = new Uri[] {cameraImageUri};
            }
            else {
                uris = new Uri[] {Uri.parse(dataString)};
            }
        }

        if (uris != null) {
            filePathCallback.onReceiveValue(uris);
            lastUris = uris;
        }
        else {
            // Nothing selected: pass back the Uris of the previous result
            filePathCallback.onReceiveValue(lastUris);
        }
    }

    @Override
    public void onBackPressed() {
        // finishWithResult sets the result before the default back handling finishes the activity.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only URLs that already carry a locale= parameter are rewritten; the new locale code
        // replaces the old value in the Intent data without reloading the page.
        if (getIntent().getDataString() != null && getIntent().getDataString().contains("locale=")) {
            Uri uri = Uri.parse(getIntent().getDataString());
            getIntent().setData(replaceQueryParameter(uri, "locale", languageHelper.getLocaleCode(newConfig.locale)));
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ssowebview_activity);
        // Binding must come before setSupportActionBar, because toolbar is null until bound.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        webViewClient = createWebViewClient();
    }

    @Override
    protected void onDestroy() {
        // Reverts third-party cookies before the WebView is released, while ssoWebView is still
        // set.
        setThirdPartyCookies(false);
        //webview destroy
         if (ssoWebView != null) {
             // The WebView is detached from its parent, blanked, cleared and destroyed, and the
             // field is nulled so nothing uses it afterwards.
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

        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Releases the stored selection so it is not reported after teardown.
        lastUris = null;

        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finishWithResult();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the push flag and the load decision are re-evaluated each time.
        if (getIntent() == null) return;

        if (getIntent().hasExtra(CAME_FROM_PUSH_NOTIFICATION)) {
            cameFromPush = getIntent().getBooleanExtra(CAME_FROM_PUSH_NOTIFICATION, true);
        }

        String url = getStartUrl();
        // For pages that require login, an existing page or a returned activity result means the
        // WebView is already set up; the start URL is reloaded only if a page is shown and the
        // token was lost. Pages marked as not requiring login fall through and are set up and
        // reloaded on every resume.
        if ((hasActivityResult || ssoWebView.getUrl() != null) && getIntent().getBooleanExtra(AUTHENTICATED, true)) {
            if (ssoWebView.getUrl() != null && !oAuthService.isAuthenticated())
                loadWhenLoggedIn(url);
            return;
        }
        setupWebView(url, resolveTitle(), getIntent().getIntExtra(CONTROL_TYPE, 0));
        // Loads at once when signed in or when the page needs no login; otherwise waits for a
        // valid token.
        if (oAuthService.isAuthenticated() || !getIntent().getBooleanExtra(AUTHENTICATED, true))
            loadWithJavascriptBridge(url);
        else
            loadWhenLoggedIn(url);
    }

    /**
     * Only in debug builds does a long press on the title show the URL passed at setup; returning
     * true consumes the press.
     */
    protected void enableUrlCopyDialog(String url) {
        if (BuildConfiguration.isDebugBuild()) {
            urlTextView.setOnLongClickListener(event -> {
                new AlertDialog.Builder(this).setTitle("WebView URL")
                                                 .setMessage(url)
                                                 .create()
                                                 .show();
                return true;
            });
        }
    }
}
