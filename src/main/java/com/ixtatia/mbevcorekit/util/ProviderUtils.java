package com.ixtatia.mbevcorekit.util;

import android.content.Context;

import com.ixtatia.mbevcorekit.R;

import java.util.Locale;

/**
 * Maps the content provider named by a charging location to the id the eMSP backend expects and
 * to the name shown to the user.
 */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /**
     * The provider name in upper case without spaces, e.g. "ChargePoint" gives "CHARGEPOINT";
     * an empty name gives "UNKNOWN".
     */
    public static String getProviderId(Context context, String providerName) {
        if (StringsUtil.isEmpty(providerName)) {
            return "UNKNOWN";
        }
        return providerName.trim().replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /**
     * Short code of the provider, the same as its id (e.g. "DCS").
     */
    public static String getProviderCode(Context context, String providerName) {
        return getProviderId(context, providerName);
    }

    /**
     * The provider as the backend named it, or the unknown-name text when it is empty.
     */
    public static String getProviderDisplayName(Context context, String provider) {
        if (StringsUtil.isEmpty(provider) || "UNKNOWN".equalsIgnoreCase(provider)) {
            return context == null ? "" : context.getString(R.string.Ev_Emsp_Unknown_Name);
        }
        return provider.trim();
    }
}
