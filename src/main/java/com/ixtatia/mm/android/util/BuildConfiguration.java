package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.BuildConfig;

import java.util.Locale;

/**
 * What kind of build this is, read from BuildConfig: DEBUG, the version name and the flavor
 * (environment first, e.g. "dev", "int", "prod", then the market or region, e.g. "Ece",
 * "China", "Germany").
 */
public class BuildConfiguration {

    private static String flavor() {
        return BuildConfig.FLAVOR == null ? "" : BuildConfig.FLAVOR.toLowerCase(Locale.ROOT);
    }

    public static boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebug() {
        return isDebugBuild();
    }

    public static boolean isDevelopmentBuild() {
        return flavor().startsWith("dev");
    }

    public static boolean isDevBuild() {
        return isDevelopmentBuild();
    }

    public static boolean isChinaBuild() {
        return flavor().contains("china");
    }

    public static boolean isChinaVariant() {
        return isChinaBuild();
    }

    /** China builds load video links as they are; the others embed them in a player page. */
    public static boolean useDirectVideoUrls() {
        return isChinaBuild();
    }

    public static boolean isRestrictedBuild() {
        return flavor().contains("restricted");
    }

    public boolean isGermanyMarket() {
        return flavor().contains("germany");
    }

    /** Only debug builds of the development environment tick the terms box by themselves. */
    public boolean shouldAutoAcceptTerms() {
        return isDebugBuild() && isDevelopmentBuild();
    }

    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
