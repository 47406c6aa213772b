package com.ixtatia.mm.android.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click within a second of the first; subclasses put their
 * action in onSingleClick.
 */
public abstract class PreventDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MILLIS = 1000L;

    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MILLIS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
