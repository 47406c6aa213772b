package com.ixtatia.mm.android;

/**
 * Pinning settings of the push connection, taken from the build.
 */
public final class AppConfig {
    public static final boolean PINNING_ENABLED = BuildConfig.PINNING_ENABLED;
    public static final String[][] CERTIFICATE_PINS = BuildConfig.PINNING_CERTIFICATES;

    private AppConfig() {
    }
}
