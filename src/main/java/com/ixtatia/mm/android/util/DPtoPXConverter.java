/*
 * Turns dp into whole screen pixels: instance methods use the DisplayMetrics handed to the
 * constructor, static ones read a context's metrics on each call, and all of them end in toPx.
 */
package com.ixtatia.mm.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to screen pixels, rounded to whole pixels.
 */
public class DPtoPXConverter {

    private final DisplayMetrics displayMetrics;

    public DPtoPXConverter(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public int convert(int dp) {
        return toPx(dp, displayMetrics);
    }

    public int dpToPx(int dp) {
        return convert(dp);
    }

    public int convertDpToPx(int dp) {
        return convert(dp);
    }

    public static int convertDpToPx(int dp, Context context) {
        return toPx(dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(int dp, Context context) {
        return convertDpToPx(dp, context);
    }

    /**
     * applyDimension scales dp by the metrics' density and Math.round rounds to nearest: at
     * density 2.625, 10 dp is 26.25, so 26 px.
     */
    private static int toPx(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
