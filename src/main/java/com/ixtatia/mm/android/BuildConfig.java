package com.ixtatia.mm.android;

/**
 * Build constants of the app (what the Android build would generate). This build is a debug build
 * of the integration environment for the ECE market, with certificate pinning off and no pins.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.ixtatia.mm.android";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "intEce";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    public static final boolean DEBUG_FEATURES_ENABLED = DEBUG;
    public static final boolean PINNING_ENABLED = false;
    /** Pins per domain: each row is the domain followed by its pin hashes. */
    public static final String[][] PINNING_CERTIFICATES = new String[0][];
    /** Whether the web views check the pins of the pages they load. */
    public static final boolean WEBVIEW_PINNING_ENABLED = PINNING_ENABLED;

    private BuildConfig() {
    }
}
