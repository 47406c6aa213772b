/*
 * Adds locale and clock headers to each Retrofit request after the base interceptor runs:
 * Accept-Language from the default locale, the current Joda time as device-time, and, when the
 * user chose a locale, toc-selected-locale.
 */
package com.ixtatia.mm.android.repositories.interceptors

import com.ixtatia.mm.android.OscarBaseRequestInterceptor
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.util.LanguageHelper
import com.ixtatia.mm.android.util.Strings
import org.joda.time.DateTime
import retrofit.RequestInterceptor
import java.util.Locale

class AppDataRequestInterceptor(private val appPreferences: AppPreferences) : OscarBaseRequestInterceptor() {

    override fun intercept(request: RequestInterceptor.RequestFacade) {
        super.intercept(request)
        request.addHeader("Accept-Language", LanguageHelper.getAcceptLanguage(Locale.getDefault()))
        request.addHeader("device-time", DateTime().toString())

        // Sent only when the device locale is not in use and both parts are non-empty; language
        // "de" and country "AT" give "de_AT".
        if (!appPreferences.isDeviceLocaleSelected() && !Strings.isNullOrEmpty(appPreferences.getSelectedLanguage()) && !Strings.isNullOrEmpty(appPreferences.getSelectedCountry())) {
            request.addHeader("toc-selected-locale", appPreferences.getSelectedLanguage() + "_" + appPreferences.getSelectedCountry())
        }
    }
}
