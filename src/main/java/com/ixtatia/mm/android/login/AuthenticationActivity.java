package com.ixtatia.mm.android.login;

import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.authentication.view.LoginActivity;

/**
 * The sign-in web screen of the SiteMinder generation, now the OAuth login screen: it opens a given
 * sign-in or registration page, or after an expired session the login page on a fresh task.
 */
public class AuthenticationActivity extends LoginActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("URL_TO_LOAD", url);
        context.startActivity(intent);
    }

    /**
     * The session ended: the old one is cleared and the login page replaces every open screen.
     */
    public static void launchAndCollapseBackstack() {
        Context context = OscarApplication.getInstance();
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("URL_TO_LOAD", buildLoginUrl());
        LoginActivity.clearSessionOnStart = true;
        context.startActivity(intent);
    }
}
