/*
 * Starts and stops an endless spin of a view about its own centre. startRotation builds a fresh
 * RotateAnimation for each call, and stopRotation clears whatever animation the view has. start
 * and stop pass straight to these two methods.
 */
package com.ixtatia.mm.android.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Spins a view around its centre without end, one turn per given duration.
 */
public class RotateAnimationProvider {

    public void startRotation(int durationMillis, View view) {
        // Pivots at 0.5 of the view's own width and height, which is its centre.
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(durationMillis);
        rotation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed even, so with 1000 ms the view turns at 360° per
        // second and doesn't ease at each repeat.
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }

    public void stopRotation(View view) {
        view.clearAnimation();
    }

    public void start(int durationMillis, View view) {
        startRotation(durationMillis, view);
    }

    public void stop(View view) {
        stopRotation(view);
    }
}
