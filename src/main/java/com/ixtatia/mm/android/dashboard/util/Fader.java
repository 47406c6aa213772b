package com.ixtatia.mm.android.dashboard.util;

import android.graphics.Color;

/**
 * Fades colours of the dashboard while the vehicle image area scrolls away.
 */
public final class Fader {

    private Fader() {
    }

    /** The colour with its alpha replaced by the given alpha (0 transparent to 255 opaque). */
    public static int fade(int color, int alpha) {
        int clamped = Math.max(0, Math.min(255, alpha));
        return Color.argb(clamped, Color.red(color), Color.green(color), Color.blue(color));
    }
}
