/*
 * Static helpers for string checks, formatting in the device locale, and finding the widest string
 * when drawn; they can't be instantiated.
 */
package com.ixtatia.mm.android.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * Null-safe string checks and helpers.
 */
public class Strings {

    private Strings() {
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        // Only null and length zero count as empty, so "  " is not empty.
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(CharSequence value) {
        return isNullOrEmpty(value);
    }

    public static boolean isNullOrBlank(CharSequence value) {
        // trim() drops leading and trailing characters up to U+0020, so "  \t" is blank while "a"
        // is not.
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isBlank(CharSequence value) {
        return isNullOrBlank(value);
    }

    public static String format(String format, Object... args) {
        // The device locale decides separators: for example "%.1f" with 1.5 gives "1,5" under a
        // German default locale.
        return String.format(Locale.getDefault(), format, args);
    }

    /** The string that is widest when drawn in the given typeface, or "" when there is none. */
    public static String getLongestString(String[] values, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        String longest = "";
        // Starting at -1 lets even "" (width 0) win over nothing. Because the comparison is
        // strict, ties keep the earlier string, and null entries are skipped.
        float longestWidth = -1;
        if (values == null) {
            return longest;
        }
        for (String value : values) {
            if (value == null) {
                continue;
            }
            // Drawn pixel width decides, not the number of characters, so "WW" can beat "iiii".
            float width = paint.measureText(value);
            if (width > longestWidth) {
                longestWidth = width;
                longest = value;
            }
        }
        return longest;
    }
}
