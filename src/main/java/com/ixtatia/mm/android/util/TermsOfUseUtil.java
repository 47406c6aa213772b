package com.ixtatia.mm.android.util;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.settings.AppPreferences;

import javax.inject.Inject;

/**
 * Whether the user has accepted the terms of use of this app version. Acceptance is stored with
 * the app version, so an update asks again.
 */
public class TermsOfUseUtil {

    private final Context context;
    private final AppPreferences appPreferences;

    @Inject
    LanguageHelper languageHelper;

    public TermsOfUseUtil(Context context, AppPreferences appPreferences) {
        this.context = context;
        this.appPreferences = appPreferences;
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public boolean areTermsAccepted() {
        return appPreferences.getTOSAcceptance() == AppPreferences.TosAcceptance.ACCEPTED;
    }

    public boolean isTermsOfUseAccepted() {
        return areTermsAccepted();
    }

    public void acceptTerms() {
        appPreferences.saveTOSAcceptance();
    }
}
