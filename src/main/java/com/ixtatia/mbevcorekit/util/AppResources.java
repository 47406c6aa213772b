package com.ixtatia.mbevcorekit.util;

import android.content.Context;

/**
 * Reads the kit's strings without a context at hand. EvCoreChargingDetailPresenter hands in its
 * context through init; until then getString returns "".
 */
public final class AppResources {

    private static Context appContext;

    private AppResources() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static String getString(int resId) {
        return appContext == null ? "" : appContext.getString(resId);
    }
}
