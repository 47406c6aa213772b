/*
 * Shows a battery image as a tinted, mutated drawable whose image level carries the charge
 * percentage, and pulses its own opacity while charging. Callers set the picture through either
 * setBatteryDrawable overload and push the charge with setGlowLevel or its alias setProgress. They
 * bracket charging with startGlow and stopGlow, which share the glowAnimator field as their only
 * state. setBatteryStatus just records the status and exposes its name as the content description.
 */
package com.ixtatia.mm.android.view.battery;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.custom.view.BatteryStatus;

/**
 * The battery of the charging screen: its drawable (tinted), the charge level it shows (0 to 100,
 * as the drawable's level) and a slow pulse while charging.
 */
public class BatteryGlow extends AppCompatImageView {

    /**
     * Drawable levels run from 0 to 10000, so the percent is multiplied by 100: 37% becomes level
     * 3700 and 100% becomes 10000.
     */
    private static final int LEVEL_SCALE = 100;
    /**
     * This is the time for one fade from full to half opacity. With REVERSE repeat, one full pulse
     * out and back takes 2400 ms.
     */
    private static final long GLOW_MILLIS = 1200L;

    private BatteryStatus batteryStatus;
    private ObjectAnimator glowAnimator;

    public BatteryGlow(Context context) {
        super(context);
    }

    public BatteryGlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBatteryStatus(BatteryStatus batteryStatus) {
        this.batteryStatus = batteryStatus;
        setContentDescription(batteryStatus == null ? null : batteryStatus.name());
    }

    public void setBatteryDrawable(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the colour filter below does not tint
        // other drawables loaded from the same resource.
        Drawable tinted = drawable.mutate();
        // SRC_IN keeps the drawable's shape, through its alpha, and paints every visible pixel in
        // the given colour.
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        setImageDrawable(tinted);
    }

    public void setBatteryDrawable(int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        // If no drawable is found, the current image stays as it is.
        if (drawable != null) {
            setBatteryDrawable(drawable, color);
        }
    }

    /** The charge level shown, in percent. */
    public void setGlowLevel(int percent) {
        // The percent is clamped before scaling: -5 gives level 0, and 150 gives 100 and so level
        // 10000.
        setImageLevel(Math.max(0, Math.min(100, percent)) * LEVEL_SCALE);
    }

    public void setProgress(int percent) {
        setGlowLevel(percent);
    }

    public void startGlow() {
        // Returning early keeps a second call from starting another animator on the same alpha
        // property while one still runs.
        if (glowAnimator != null && glowAnimator.isRunning()) {
            return;
        }
        // The "alpha" property name makes the animator call this view's setAlpha(float) on each
        // frame.
        glowAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f);
        glowAnimator.setDuration(GLOW_MILLIS);
        glowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glowAnimator.start();
    }

    public void stopGlow() {
        if (glowAnimator != null) {
            // cancel() leaves the alpha wherever the pulse stopped, which is why full opacity is
            // set again below.
            glowAnimator.cancel();
            glowAnimator = null;
        }
        // Full opacity is restored even when no pulse was running.
        setAlpha(1f);
    }
}
