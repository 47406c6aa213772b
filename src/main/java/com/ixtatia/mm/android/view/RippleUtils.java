package com.ixtatia.mm.android.view;

import android.view.View;

/**
 * Touch feedback on and off for list rows; see RippleProvider.
 */
public class RippleUtils {

    private RippleUtils() {
    }

    public static void enableRipple(View view) {
        RippleProvider.enableRipple(view);
    }

    public static void disableRipple(View view) {
        RippleProvider.disableRipple(view);
    }
}
