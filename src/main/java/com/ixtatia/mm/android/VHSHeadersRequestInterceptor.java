/*
 * Adds language and country headers to each request after the base interceptor's headers.
 */
package com.ixtatia.mm.android;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.Strings;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class VHSHeadersRequestInterceptor extends OscarBaseRequestInterceptor {

    private final AppPreferences preferences;
    private final LanguageHelper languageHelper;

    public VHSHeadersRequestInterceptor(AppPreferences preferences, LanguageHelper languageHelper) {
        this.preferences = preferences;
        this.languageHelper = languageHelper;
    }


    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        super.intercept(request);
        // The default locale is read on every request, so a locale change shows up on the next
        // call.
        request.addHeader("Accept-Language", languageHelper.toAcceptLanguage(Locale.getDefault()));
        // A null or blank selected country code falls back to the fallback code.
        request.addHeader("country_code", !Strings.isNullOrBlank(preferences.getSelectedCountryCode()) ?
                                          preferences.getSelectedCountryCode() : preferences.getFallbackCountryCode());
    }
}
