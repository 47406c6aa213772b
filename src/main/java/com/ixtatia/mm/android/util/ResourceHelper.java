/*
 * Reads text and strings from resources in a locale chosen per call rather than the app's current
 * one. It does so by creating a context from a copy of the current configuration with that locale
 * set. Legal pages come either from assets under legal_resources/html or from the page's raw
 * resource in a locale that LanguageHelper supports.
 */
package com.ixtatia.mm.android.util;

import android.content.Context;
import android.content.res.Configuration;

import com.ixtatia.mm.android.legal.LegalPage;

import java.io.IOException;
import java.util.Locale;

import org.pmw.tinylog.Logger;

public class ResourceHelper {

    private Context context;
    private LanguageHelper languageHelper;

    public ResourceHelper(Context context, LanguageHelper languageHelper) {
        this.context = context;
        this.languageHelper = languageHelper;
    }

    public String readRawResource(int resource, Locale locale) {
        // Copying keeps the app's own configuration unchanged; only the derived context uses the
        // requested locale.
        android.content.res.Configuration conf = new android.content.res.Configuration(context.getResources().getConfiguration());
        conf.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(conf);
        return IOUtils.readToString(localizedContext.getResources().openRawResource(resource));
    }

    public String loadRawResource(int resource, Locale locale) {
        return readRawResource(resource, locale);
    }

    public String loadLegalPage(LegalPage page, Locale locale) {
        return getLegalPageHtml(page, locale);
    }

    public String getLegalPageHtml(LegalPage page, Locale locale){
        // Only a country part containing "-" selects the asset path
        // legal_resources/html/<language>-<country>/<fileName>. A locale with language de and
        // country DE goes straight to the raw resource.
        if (!locale.getCountry().contains("-")) {
            return readRawResource(page.getContentResId(), languageHelper.getSupportedLocale(locale));
        }

        try {
            String html = IOUtils.readToString(context.getAssets().open("legal_resources/html/"
                + locale.getLanguage() + "-" + locale.getCountry() + "/" + page.getFileName()));
            return html;
        } catch (IOException io) {
            // A missing or unreadable asset is logged and falls through to the raw resource, so a
            // page is still returned.
            Logger.error("Failed to open legal HTML asset for " + locale.toString(), io);
        }

        return readRawResource(page.getContentResId(), languageHelper.getSupportedLocale(locale));
    }

    public String getLocalizedString(int resourceId, Locale locale) {
        // Same localized-context approach as readRawResource, returning a string resource instead
        // of raw text.
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources().getString(resourceId);
    }
}
