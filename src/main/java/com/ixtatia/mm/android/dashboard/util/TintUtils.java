package com.ixtatia.mm.android.dashboard.util;

import android.graphics.Color;

/**
 * Colour helpers of the dashboard texts.
 */
public final class TintUtils {

    private TintUtils() {
    }

    /** The colour with its alpha replaced by the given alpha (0 transparent to 255 opaque). */
    public static int withAlpha(int color, int alpha) {
        int clamped = Math.max(0, Math.min(255, alpha));
        return Color.argb(clamped, Color.red(color), Color.green(color), Color.blue(color));
    }
}
