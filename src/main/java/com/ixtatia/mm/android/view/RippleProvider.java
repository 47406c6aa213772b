package com.ixtatia.mm.android.view;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Touch feedback (ripple) on views: the theme's selectable background, or a given drawable. The
 * view stays as clickable as it was, so a tap still reaches the row around it.
 */
public class RippleProvider {

    private RippleProvider() {
    }

    public static void installRipple(View view, int rippleDrawableRes) {
        view.setBackgroundResource(rippleDrawableRes);
    }

    public static void enableRipple(View view) {
        TypedArray array = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        try {
            view.setBackground(array.getDrawable(0));
        } finally {
            array.recycle();
        }
    }

    public static void disableRipple(View view) {
        view.setBackground(null);
    }
}
