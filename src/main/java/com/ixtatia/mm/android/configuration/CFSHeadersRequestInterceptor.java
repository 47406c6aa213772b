/*
 * Adds locale, country and device headers to every outgoing Retrofit request, after the headers
 * the base interceptor sets. Each value is read from AppPreferences and OAuthService when the
 * request is intercepted, so a stored account or toc setting that changes reaches the next request
 * without rebuilding the interceptor.
 */
package com.ixtatia.mm.android.configuration;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.Strings;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class CFSHeadersRequestInterceptor extends OscarBaseRequestInterceptor {

    private final OAuthService oAuthService;
    private final AppPreferences appPreferences;
    private final LanguageHelper languageHelper;

    public CFSHeadersRequestInterceptor(OAuthService oAuthService,
                                        AppPreferences appPreferences,
                                        LanguageHelper languageHelper) {
        this.oAuthService = oAuthService;
        this.appPreferences = appPreferences;
        this.languageHelper = languageHelper;
    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        // Add the base headers first
        super.intercept(request);

        request.addHeader("Accept-Language", languageHelper.toAcceptLanguage(Locale.getDefault()));

        // The account country code wins, and the toc country is used when it is null or empty. For
        // example, account "" with toc "DE" sends "DE", and the header value can still be null if
        // both are unset.
        String countryCode = Strings.isNullOrEmpty(appPreferences.getAccountCountryCode())
                            ? appPreferences.getTocCountry()
                            : appPreferences.getAccountCountryCode();
        request.addHeader("account-country-code", countryCode);

        // Only a null toc country skips this header, so an empty string is still sent.
        if (appPreferences.getTocCountry() != null) {
            request.addHeader("toc-selected-country", appPreferences.getTocCountry());
        }

        // Device-Token is attached only while OAuthService reports an authenticated session.
        if (oAuthService.isAuthenticated()) {
            request.addHeader("Device-Token", appPreferences.getDeviceToken());
        }

        // Both parts must be non-empty. Language "en" with country "GB" gives "en_GB", and a
        // missing part drops the header. The toc-locale block below follows the same rule.
        if (!Strings.isNullOrEmpty(appPreferences.getAccountLanguage())
            && !Strings.isNullOrEmpty(appPreferences.getAccountCountryCode())) {
            final String cpdLocale = appPreferences.getAccountLanguage() + "_" + appPreferences.getAccountCountryCode();
            request.addHeader("cpd-locale", cpdLocale);
        }

        if (!Strings.isNullOrEmpty(appPreferences.getTocLanguage())
            && !Strings.isNullOrEmpty(appPreferences.getTocCountry())) {
            final String tocLocale = appPreferences.getTocLanguage() + "_" + appPreferences.getTocCountry();
            request.addHeader("toc-locale", tocLocale);
        }
    }
}
