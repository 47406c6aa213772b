/*
 * Answers whether the running build is a debug build by asking BuildConfiguration.
 */
package com.ixtatia.mm.android.util;

/**
 * Debug-build checks for screens.
 */
public class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebugBuild() {
        return BuildConfiguration.isDebugBuild();
    }
}
