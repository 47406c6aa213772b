/*
 * Hosts the OAuth login WebView and routes its outcomes. onCreate binds the views and creates the
 * presenter. It logs out the session if asked, starts the presenter, and then loads either the URL
 * passed in the intent or a newly built PKCE login URL, after clearing all cookies.
 * LoginWebViewClient reports back through the ILoginWebViewListener methods. A verified pin shows
 * the page, redirects go to the presenter, and success either opens the drawer and closes this
 * screen or errors trigger an error report. The static flags skipDrawerOnce and
 * clearSessionOnStart carry one-shot instructions from callers into the next instance.
 */
package com.ixtatia.mm.android.authentication.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.authentication.presenter.ILoginContract;
import com.ixtatia.mm.android.authentication.presenter.LoginPresenter;
import com.ixtatia.mm.android.authentication.util.OAuthUrlProvider;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.UserAgreementActivity;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.PKCEUtil;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.OverlayDetectingWebview;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class LoginActivity extends BaseOscarActivity implements ILoginWebViewListener, ILoginContract.ILoginListener {

    /**
     * Receives true each time LoginActivity.onLoginSuccess runs; because it is static, subscribers
     * are shared across every instance.
     */
    public static PublishSubject<Boolean> loginEvents = PublishSubject.create();

    /**
     * Read and reset by shouldStartDrawer, so setting it suppresses the drawer for the next
     * successful login only.
     */
    public static boolean skipDrawerOnce = false;

    /**
     * Set by restartForLogin and consumed in onCreate, where it triggers sessionManager.logout()
     * and is then reset to false.
     */
    public static boolean clearSessionOnStart = false;

    /**
     * Written by the global layout listener installed in observeKeyboard and read by
     * dispatchTouchEvent.
     */
    private boolean keyboardVisible;

    @Inject protected ApplicationLifecycleHandler lifecycleHandler;

    @Inject protected UiOscarErrorActionBuilder errorActionBuilder;

    @Inject protected SessionManager sessionManager;

    OverlayDetectingWebview webView;

    Button autoLoginButton;

    LoadingSpinnerView transparentLoadingSpinner;

    protected ILoginContract.ILoginPresenter loginPresenter;

    private boolean loginInProgress = false;

    /**
     * Dismissed in onDestroy if it is still showing.
     */
    private AlertDialog alertDialog;

    /**
     * The last redirect URL seen by onRedirect; onResume resets it to empty, and showLoginError
     * appends it to the reported error.
     */
    protected String callbackUrl;

    /**
     * Each call generates a new PKCE code challenge before reading it back, so the returned URL
     * carries the challenge that PKCEUtil holds at that moment.
     */
    protected static String buildLoginUrl() {

        PKCEUtil.generateCodeChallenge();

        return "https://auth.vendor.example" + OAuthUrlProvider.buildAuthorizationPath(PKCEUtil.getCodeChallenge());
    }

    /**
     * Starts login with a URL chosen by the caller; after success the drawer opens unless
     * skipDrawerOnce is set.
     */
    public static void start(Context context, String path) {
        startWithDrawerFlag(context, path, true);
    }

    /**
     * The URL is passed in "URL_TO_LOAD" and read back by loadRequestedLoginPage when the page
     * loads.
     */
    private static void startWithDrawerFlag(Context context, String url, boolean applicationStart) {
        Intent intent = new Intent(context, LoginActivity.class);
        // This becomes the flag that shouldStartDrawer reads, and it defaults to true when the
        // extra is absent.
        intent.putExtra("SHOULD_START_DRAWER_ACTIVITY", applicationStart);
        intent.putExtra("URL_TO_LOAD", url);
        context.startActivity(intent);
    }

    public static void startLogin(Context context, boolean applicationStart) {
        startWithDrawerFlag(context, buildLoginUrl(), applicationStart);
    }

    /**
     * The one-shot skipDrawerOnce flag wins and is cleared as it is read; otherwise the intent
     * extra decides, and it counts as true when missing.
     */
    private boolean shouldStartDrawer() {
        if (skipDrawerOnce) {
            skipDrawerOnce = false;
            return false;
        }
        return getIntent().getBooleanExtra("SHOULD_START_DRAWER_ACTIVITY", true);
    }

    private void closeLogin() {
        transparentLoadingSpinner.hide();
        finish();
    }

    /**
     * Starts a fresh login in a new task with every other activity cleared, using the application
     * context so no activity is needed. The clearSession choice travels through the static flag,
     * which onCreate reads and resets.
     */
    public static void restartForLogin(boolean clearSession) {
        ContextWrapper contextWrapper = OscarApplication.getInstance();
        Intent intent = new Intent(contextWrapper, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("URL_TO_LOAD", buildLoginUrl());
        LoginActivity.clearSessionOnStart = clearSession;
        contextWrapper.startActivity(intent);
    }


    @Override
    public void openUserAgreement() {
        Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
        // Clearing the task makes the agreement screen replace the whole back stack, and this
        // activity finishes as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("SKIP_COACHING", false);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setupLayout() {
        // Only performs dependency injection here; the layout itself is set in onCreate.
        OscarApplication.getInstance()
                .getAppComponent()
                .inject(this);
    }

    protected void showLoginError() {
        // When checkConnectionAndProceed returns true, nothing further is reported from here.
        if (checkConnectionAndProceed(false)) {
            return;
        }
        String callbackInfo = "";
        if (!Strings.isNullOrEmpty(callbackUrl)) {
            callbackInfo = "(callBackUrl: " + callbackUrl + ")";
        }
        errorActionBuilder
                .forType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withDescription(getString(R.string.LinkOut_ErrorDescription))
                .build()
                .handle(new Throwable("Failed to login!" + callbackInfo));

        // After the error is reported, coaching is started from the application context rather
        // than from this activity.
        CoachingActivity.start(OscarApplication.getInstance());
    }

    protected void startPresenter() {
        loginPresenter.start();
    }

    protected void loadRequestedLoginPage() {
        transparentLoadingSpinner.show();
        String urlToLoad = getIntent().getStringExtra("URL_TO_LOAD");
        // A launch without the extra falls back to a newly built login URL, which also generates a
        // new code challenge.
        if (urlToLoad == null) {
            urlToLoad = buildLoginUrl();
        }

        loadLoginPage(urlToLoad);
    }

    protected void observeKeyboard(View activityRootView) {
        activityRootView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {

                    Rect r = new Rect();
                    activityRootView.getWindowVisibleDisplayFrame(r);

                    int rootViewHeight = activityRootView.getRootView().getHeight();
                    // The bottom of the visible frame stops above the keyboard, so this difference
                    // approximates the keyboard height. For example, a 2000 px root with r.bottom
                    // at 1200 gives 800 px, which exceeds the 300 px threshold, so the keyboard
                    // counts as visible.
                    int keypadHeight = rootViewHeight - r.bottom;

                    // the keyboard counts as visible when it covers more than 15% of the root view
                    keyboardVisible = (keypadHeight > rootViewHeight * 0.15);
                });
    }

    /**
     * ReLoginActivity overrides this to return false, so its onResume never completes the login
     * early.
     */
    public boolean isLoggedIn() {
        return oAuthService.isAuthenticated();
    }

    @Override
    public void onPinningVerified(String url) {
        // Pinning succeeded for the URL of the first finished page, so the spinner is hidden and
        // that URL is loaded into the WebView again.
        transparentLoadingSpinner.hide();
        webView.loadUrl(url);
    }

    @Override
    public void clearCookiesAndLogin() {
        // clear the WebView cookies before completing the login
        CookieManager.getInstance().removeAllCookies(value -> onLoginSuccess());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Both conditions are required: an obscured touch while no keyboard is showing is
        // dispatched normally.
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED && keyboardVisible) {
            // a touch through an overlaying window only closes the visible keyboard and is not passed on
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // super is skipped and false is returned, so no view in this window receives the
            // touch.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onAuthenticationFailed() {
        showLoginError();
    }

    @Override
    public void onRedirect(String url) {
        // Stored so that showLoginError can include it; the WebView stays hidden while the
        // presenter handles the redirect.
        callbackUrl = url;
        transparentLoadingSpinner.show();
        webView.setVisibility(View.GONE);
        loginPresenter.handleLoginRedirect(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity);
        ButterKnife.bind(this);
        View rootView = getWindow().getDecorView().getRootView();
        observeKeyboard(rootView);

        // The presenter must exist before startPresenter starts it. It must also exist before
        // any WebView callback reaches onRedirect or onLoginSuccess.
        loginPresenter = new LoginPresenter(this);

        // Checked after the presenter exists and before it starts, so the logout finishes before
        // the presenter runs.
        if (LoginActivity.clearSessionOnStart) {
            sessionManager.logout();
            LoginActivity.clearSessionOnStart = false;
        }

        startPresenter();
        loadRequestedLoginPage();
    }

    @Override
    protected void onDestroy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        transparentLoadingSpinner.hide();
        // The WebView is destroyed before super.onDestroy, and the spinner is hidden first.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions are cleared on every pause, so any work that is still pending does not
        // deliver to a paused screen.
        clearSubscriptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If authentication already exists when the screen resumes, the login completes at once
        // without the WebView.
        if (isLoggedIn()) {
            onLoginSuccess();
        }
        // Resetting on each resume means that an error report only includes a redirect seen since
        // the last resume.
        callbackUrl = "";
    }

    protected void loadLoginPage(String urlToLoad) {
        // The client's constructor attaches it to the WebView; the page loads only after all
        // cookies have been removed, so no earlier WebView session carries over.
        LoginWebViewClient loginWebViewClient = new LoginWebViewClient(webView, this, urlToLoad);
        CookieManager.getInstance().removeAllCookies(value -> loginWebViewClient.loadLoginUrl());
    }

    @Override
    public void onLoginSuccess() {
        // The order here is fixed: the presenter is told first, then subscribers are notified,
        // then the drawer may start, and closeLogin finishes this activity last.
        loginPresenter.onLoginFinished();
        loginEvents.onNext(true);
        if (shouldStartDrawer()) {
            // The login is marked as completed only on the path that opens the drawer.
            lifecycleHandler.markLoginCompleted();
            DrawerActivity.start(this, new DrawerViewModel().setAfterLogin(true));
        }
        closeLogin();
    }

    @Override
    public void onLoginError() {
        showLoginError();
    }

    @Override
    public void onUserMismatch() {
        // Nothing to do here
    }
}
