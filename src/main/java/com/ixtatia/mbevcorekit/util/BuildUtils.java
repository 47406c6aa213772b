package com.ixtatia.mbevcorekit.util;

import android.content.Context;

/**
 * Which parts of the charging kit the build offers. They follow the build flavor the app sets in
 * EvEmspPreferences: a restricted build ("restricted" in the flavor) offers no charging, the
 * others offer all of it.
 */
public final class BuildUtils {

    private BuildUtils() {
    }

    public static boolean isRestrictedBuild(Context context) {
        String flavor = EvEmspPreferences.getInstance(context).getBuildFlavor();
        return flavor != null && flavor.toLowerCase(java.util.Locale.ROOT).contains("restricted");
    }

    public static boolean isEvCoreSupported(Context context) {
        return !isRestrictedBuild(context);
    }

    public static boolean isRealTimeMonitoringEnabled(Context context) {
        return isEvCoreSupported(context);
    }

    public static boolean isInvoiceEnabled(Context context) {
        return isEvCoreSupported(context);
    }
}
