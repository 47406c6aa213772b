/*
 * Extends the base interceptor with an Accept-Language header built from the device's default
 * locale.
 */
package com.ixtatia.mm.android.features;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.Locale;

/**
 * Adds the device language to the base headers.
 */
public class LanguageHeadersRequestInterceptor extends OscarBaseRequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        // The base headers go first, then the language header on top.
        super.intercept(request);
        request.addHeader("Accept-Language", LanguageHelper.getAcceptLanguage(Locale.getDefault()));
    }
}
