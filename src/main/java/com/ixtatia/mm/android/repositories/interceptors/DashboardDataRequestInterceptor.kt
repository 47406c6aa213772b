/*
 * After the base interceptor runs, adds to each request an Accept-Language header from the default
 * locale and a device-time header with the current Joda time as an ISO-8601 string.
 */
package com.ixtatia.mm.android.repositories.interceptors

import com.ixtatia.mm.android.OscarBaseRequestInterceptor
import com.ixtatia.mm.android.util.LanguageHelper
import org.joda.time.DateTime
import retrofit.RequestInterceptor
import java.util.Locale

class DashboardDataRequestInterceptor : OscarBaseRequestInterceptor() {

    override fun intercept(request: RequestInterceptor.RequestFacade) {
        super.intercept(request)
        request.addHeader("Accept-Language", LanguageHelper.getAcceptLanguage(Locale.getDefault()))
        request.addHeader("device-time", DateTime().toString())
    }
}
