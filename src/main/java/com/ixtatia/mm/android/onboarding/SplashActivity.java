package com.ixtatia.mm.android.onboarding;

import android.content.Context;

import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;

/**
 * The former start screen; the app start now runs in AppStartActivity, which this restarts.
 */
public class SplashActivity extends AppStartActivity {

    /**
     * Restarts the app from its start screen, dropping every screen of the current task.
     */
    public static void launchAndCollapseBackstack(Context context) {
        AppStartActivity.start(context);
    }
}
