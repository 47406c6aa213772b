/*
 * Runs the login page again and reports the outcome to the calling activity as a result. It reuses
 * LoginActivity's onCreate flow, but it never starts the presenter and never treats the session as
 * already logged in. Redirects go to the presenter's re-login handler. Success finishes with
 * RESULT_OK and a different user finishes with RESULT_CANCELED and error key 511; any other exit
 * keeps the RESULT_CANCELED that onCreate sets.
 */
package com.ixtatia.mm.android.authentication.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.logic.model.BaseErrorType;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

public class ReLoginActivity extends LoginActivity {

    /**
     * The context must be a BaseAuthenticatedActivity, otherwise the cast throws a
     * ClassCastException; the result returns to that activity under request code 51.
     */
    public static void start(Context context) {
        Intent reLoginIntent = new Intent(context, ReLoginActivity.class);
        reLoginIntent.putExtra("URL_TO_LOAD", buildLoginUrl());
        ((BaseAuthenticatedActivity) context).startActivityForResult(reLoginIntent, 51);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance()
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void showLoginError() {
        if (checkConnectionAndProceed(false)) {
            return;
        }
        String callbackInfo = "";
        // Unlike LoginActivity, this finishes after reporting the error and does not start
        // coaching.
        if (!callbackUrl.isEmpty()) {
            callbackInfo = "(callBackUrl: " + callbackUrl + ")";
        }
        errorActionBuilder
                .forType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withMessage(getString(R.string.LinkOut_ErrorDescription))
                .build()
                .handle(new Throwable("Re-login error!" + callbackInfo));
        finish();
    }

    @Override
    protected void startPresenter() {
        // Do nothing
    }

    protected void finishWithResult(boolean success, int errorKey) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ERROR_KEY", errorKey);
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void onPinningVerified(String url) {
        super.onPinningVerified(url);
    }

    @Override
    public void clearCookiesAndLogin() {
        // No cookies are cleared here; success goes straight to the activity result.
        onLoginSuccess();
    }

    @Override
    public void onRedirect(String url) {
        callbackUrl = url;
        transparentLoadingSpinner.show();
        webView.setVisibility(View.GONE);
        loginPresenter.handleReLoginRedirect(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so that any finish not going through finishWithResult returns
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void loadLoginPage(String urlToLoad) {
        ReLoginWebViewClient loginWebViewClient = new ReLoginWebViewClient(webView, this, urlToLoad);
        CookieManager.getInstance().removeAllCookies(value -> loginWebViewClient.loadLoginUrl());
    }

    @Override
    public void onLoginSuccess() {
        finishWithResult(true, 0);
    }


    @Override
    public void onUserMismatch() {
        // A different user is logged as an error, and the caller receives error key 511 together
        // with RESULT_CANCELED.
        errorActionBuilder
                .forType(BaseErrorType.LOG_ERROR)
                .build()
                .handle(new Throwable("Re-login error - different user!"));
        finishWithResult(false, 511);
    }
}
