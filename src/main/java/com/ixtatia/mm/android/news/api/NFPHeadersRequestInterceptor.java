/*
 * Adds the news feed headers on top of the base interceptor's headers. Accept-Language is built
 * from the current default locale on every request. account-country-code is added only when the
 * stored country code is neither null nor empty.
 */
package com.ixtatia.mm.android.news.api;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.Strings;

import java.util.Locale;

import retrofit.RequestInterceptor;

/**
 * Headers of the news feed requests: the base headers, the device language and, when known, the
 * account country.
 */
public class NFPHeadersRequestInterceptor extends OscarBaseRequestInterceptor {

    private final AppPreferences appPreferences;

    public NFPHeadersRequestInterceptor(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        // The base headers are added first, and the news headers follow them.
        super.intercept(request);
        request.addHeader("Accept-Language", LanguageHelper.getAcceptLanguage(Locale.getDefault()));
        // A null or empty country skips the header instead of sending a blank value.
        if (!Strings.isNullOrEmpty(appPreferences.getAccountCountryCode())) {
            request.addHeader("account-country-code", appPreferences.getAccountCountryCode());
        }
    }
}
