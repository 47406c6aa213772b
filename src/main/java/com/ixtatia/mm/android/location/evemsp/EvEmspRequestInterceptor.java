/*
 * Adds whatever the base interceptor sets to each request it intercepts, then a "lang" query
 * parameter holding the language code of the device's default locale at request time.
 */
package com.ixtatia.mm.android.location.evemsp;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class EvEmspRequestInterceptor extends OscarBaseRequestInterceptor {
    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        super.intercept(request);
        request.addEncodedQueryParam("lang", LanguageHelper.getLanguageCode(Locale.getDefault()));
    }
}
