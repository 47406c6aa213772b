/*
 * Abstract base activity for legal screens: it keeps the UI in the language chosen through
 * LanguageHelper and can share a legal document as a PDF. onCreate fills the injected fields from
 * the application component only after super.onCreate, so they are null before then. onResume
 * applies the chosen locale and, if the process default still differs, recreates the activity once
 * per process through a static flag. onPause reapplies the default locale before the activity
 * leaves the foreground.
 */
package com.ixtatia.mm.android.legal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.OscarLegalFileProvider;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.ResourceHelper;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public abstract class LegalBaseActivity extends BaseOscarActivity {
    @Inject protected DeviceHelper deviceHelper;

    @Inject protected AppPreferences legalAppPreferences;
    @Inject protected RetrofitClientFactory retrofitClientFactory;
    /**
     * Set on every onResume from LanguageHelper, and null before the first resume.
     */
    protected Locale currentLocale;
    @Inject LanguageHelper languageHelper;
    @Inject ResourceHelper resourceHelper;

    private static boolean sLocaleRecreateHandled = false;
    @Inject OscarLegalFileProvider oscarLegalFileProvider;

    // Returns true only on the first call, so the activity is recreated at most once per process.
    private static boolean consumeRecreateFlag() {
        if (!sLocaleRecreateHandled) {
            sLocaleRecreateHandled = true;
            return true;
        } else {
            return false;
        }
    }

    public void shareLegalFile() {
        File generatedFile = oscarLegalFileProvider.getFile();

        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, "com.ixtatia.mm.android.fileprovider", generatedFile);

        Intent intent = ShareCompat.IntentBuilder.from(this)
                .setType("application/pdf")
                .setStream(uri)
                .getIntent();

        // If no installed app accepts the share intent, the failure is logged and the method
        // returns without rethrowing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.info("No activity available for intent: %s", e, intent);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the activity, not only the Up button.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        deviceHelper.applyLocale(Locale.getDefault(), this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        currentLocale = languageHelper.getLocale();
        deviceHelper.applyLocale(currentLocale, this);

        // The locale is compared after applyLocale; while the default still differs, the recreate
        // is attempted, but the static flag lets it happen only once per process, so later
        // mismatches just keep the applied locale.
        if (!Locale.getDefault().equals(currentLocale)) {
            if (consumeRecreateFlag()) {
                recreate();
            }
        }
    }
}
