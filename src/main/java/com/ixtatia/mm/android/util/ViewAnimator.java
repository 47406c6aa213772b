/*
 * Fades a view in from alpha 0, or out and then removes it from the layout.
 */
package com.ixtatia.mm.android.util;

import android.view.View;

/**
 * Fades views in and out.
 */
public class ViewAnimator {

    private static final long FADE_OUT_MILLIS = 300L;

    public void fadeIn(int durationMillis, View view) {
        // Alpha drops to 0 before the view becomes VISIBLE, so it never shows at full opacity
        // before the animation starts on its own.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMillis);
    }

    public void fadeOut(View view) {
        // GONE is set only in the end action, so the fade stays visible and the view stops taking
        // layout space only once the fade is done.
        view.animate().alpha(0f).setDuration(FADE_OUT_MILLIS).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
