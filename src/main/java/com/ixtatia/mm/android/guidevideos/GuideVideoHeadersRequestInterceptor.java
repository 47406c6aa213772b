package com.ixtatia.mm.android.guidevideos;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.Locale;

import retrofit.RequestInterceptor;

/**
 * Headers of the guide video requests: the base headers and the device language, which picks
 * the videos' language.
 */
public class GuideVideoHeadersRequestInterceptor extends OscarBaseRequestInterceptor {

    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        super.intercept(request);
        request.addHeader("Accept-Language", LanguageHelper.getAcceptLanguage(Locale.getDefault()));
    }
}
