/*
 * Tracks whether the user is logged in and clears login state. Being logged in is judged from an
 * SMSESSION cookie on the login host. A separate in-memory tag records when weAreNowLoggedIn last
 * ran and is reset to 0 by clearLoginData, and all access to that tag is synchronized. logout
 * clears everything and then opens the onboarding screen.
 */
package com.ixtatia.mm.android.login;

import android.text.TextUtils;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.data.DataAccessSessionProvider;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;

public class LoginManager {

    private DataAccessSessionProvider dataAccessSessionProvider;
    private final WebkitCookieManagerAdapter webkitCookieManagerAdapter;
    private final AppPreferences appPreferences;
    private CurrentTimeProvider currentTimeProvider;
    //current tag is a date in milliseconds; 0 means not logged in
    private long currentTag;

    public LoginManager(DataAccessSessionProvider dataAccessSessionProvider,
                        WebkitCookieManagerAdapter webkitCookieManagerAdapter,
                        AppPreferences appPreferences,
                        CurrentTimeProvider currentTimeProvider) {

        this.dataAccessSessionProvider = dataAccessSessionProvider;
        this.webkitCookieManagerAdapter = webkitCookieManagerAdapter;
        this.appPreferences = appPreferences;
        this.currentTimeProvider = currentTimeProvider;
    }

    public void clearLoginData() {
        // Only the tag reset is held under the lock; the store, preference and cookie clearing
        // that follow run outside it.
        synchronized (this) {
            currentTag = 0;
        }
        dataAccessSessionProvider.compositeDataStore().clear();
        appPreferences.clearPerUserPreferences();
        webkitCookieManagerAdapter.removeAll();
    }

    public void logout() {
        // Data is cleared before CoachingActivity.launchAndCollapseBackstack runs, so the new
        // screen finds no session cookie.
        clearLoginData();
        CoachingActivity.launchAndCollapseBackstack(OscarApplication.getInstance());
    }

    public boolean isLoggedIn() {
        String sessionCookie = getSmSessionCookie();
        // A null from getSmSessionCookie counts as empty, so no cookie means not logged in.
        return !TextUtils.isEmpty(sessionCookie);
    }

    public String getSmSessionCookie() {
        String cookiesString = webkitCookieManagerAdapter.getCookies("https://login.auth.example/");

        // Each entry has all whitespace removed before the prefix check, so " SMSESSION=abc"
        // matches and "SMSESSION=abc", name and value together, is returned; the first match wins.
        for (String cookie : cookiesString.split(";")) {
            cookie = cookie.replaceAll("\\s", "");
            if (cookie.startsWith("SMSESSION=")) {
                return cookie;
            }
        }

        return null;
    }

    public synchronized void weAreNowLoggedIn() {
        // The tag is the current time in milliseconds from the injected provider, so any real time
        // makes currentTagIsValid true.
        currentTag = currentTimeProvider.getDateTime().getMillis();
    }

    public synchronized boolean currentTagIsValid() {
        // Reports only whether weAreNowLoggedIn ran since construction or the last clearLoginData;
        // it does not look at the session cookie.
        return currentTag != 0;
    }
}
