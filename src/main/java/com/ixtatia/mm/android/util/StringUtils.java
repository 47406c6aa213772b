package com.ixtatia.mm.android.util;

/**
 * Null-safe emptiness checks; the same rules as {@link Strings}.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return Strings.isNullOrEmpty(value);
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return Strings.isNullOrEmpty(value);
    }
}
