/*
 * Builds the login and register buttons in onCreate and asks a CoachingPresenter, attached to this
 * activity, for the prelogin configuration on every resume. The presenter answers through the
 * listener methods, which show or hide the register button. A tap on register asks the presenter
 * for the registration URL, which arrives in showRegistrationUrl and is either opened through
 * UrlUtils or replaced by an error dialog. The two injected fields are filled from the application
 * component in setupLayout and are read only in showRegistrationUrl.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.configuration.json.PreloginConfiguration;
import com.ixtatia.mm.android.onboarding.presenter.CoachingPresenter;
import com.ixtatia.mm.android.onboarding.presenter.ICoachingContract;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * The introduction shown to a user who is not signed in: logging in opens the OAuth login, and,
 * when the prelogin configuration names a registration page, registering opens that page.
 */
public class CoachingActivity extends BaseOscarActivity implements ICoachingContract.ICoachingListener {

    /**
     * Package-private rather than private because the generated members injector assigns it
     * directly.
     */
    @Inject
    UrlUtils urlUtils;

    @Inject
    AlertDialogUtil alertDialogUtil;

    private CoachingPresenter presenter;

    /**
     * Kept so the presenter callbacks can change its visibility; they dereference it, so onCreate
     * must have set it first.
     */
    private View registerButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, CoachingActivity.class);
        // Callers also start it from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * After a logout: the coaching screen replaces every open screen.
     */
    public static void launchAndCollapseBackstack(Context context) {
        Intent intent = new Intent(context, CoachingActivity.class);
        // NEW_TASK with CLEAR_TASK empties the existing task before this activity starts, so back
        // from here leaves the app instead of reaching an earlier screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coaching_activity);

        // A new presenter is created on each onCreate and attached before any click listener can
        // call it.
        presenter = new CoachingPresenter();
        presenter.attachView(this);

        registerButton = findViewById(R.id.coaching_register_button);
        registerButton.setOnClickListener(view -> presenter.loadRegistrationUrl());
        findViewById(R.id.coaching_login_button).setOnClickListener(view -> {
            // Finishing removes the coaching screen, so back from login does not return here.
            LoginActivity.startLogin(this, true);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so returning from the browser or from login reloads the
        // configuration and the button follows the latest answer.
        presenter.loadPreloginConfiguration();
    }

    @Override
    public void onConfigurationLoaded(PreloginConfiguration configuration) {
        // A null configuration, null urls, or a null or empty registration URL each hide the
        // button; for example an empty registration URL gives canRegister false and View.GONE.
        boolean canRegister = configuration != null && configuration.getUrls() != null
                && !Strings.isNullOrEmpty(configuration.getUrls().getRegistrationUrl());
        registerButton.setVisibility(canRegister ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRegistrationUrl(String registrationUrl) {
        // Nothing is opened for a null or empty URL; a connection error dialog is shown and the
        // method returns.
        if (Strings.isNullOrEmpty(registrationUrl)) {
            alertDialogUtil.showAlertDialog(this, getString(R.string.Coaching_Error_Title),
                    getString(R.string.ConnectionError_Description), getString(R.string.Okay), null);
            return;
        }
        urlUtils.openUrl(this, Uri.parse(registrationUrl));
    }

    /**
     * Without the prelogin configuration there is no registration page to offer; logging in still
     * works.
     */
    @Override
    public void onError(Throwable e) {
        Logger.error(e, "Loading the prelogin configuration failed");
        registerButton.setVisibility(View.GONE);
    }
}
