package com.ixtatia.mbrangeassistkit.util;

/**
 * String helpers of the range assist kit.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
