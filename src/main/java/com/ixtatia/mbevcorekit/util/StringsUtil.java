package com.ixtatia.mbevcorekit.util;

/**
 * Small string helpers of the EV charging kit.
 */
public final class StringsUtil {

    private StringsUtil() {
    }

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * True for null and "" only; whitespace counts as content.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Drops a trailing ", " separator and the spaces around it: "A , B , " gives "A , B".
     */
    public static String removeTrailingSeparator(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        while (trimmed.endsWith(",")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1).trim();
        }
        return trimmed;
    }
}
