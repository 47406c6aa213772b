package com.ixtatia.mm.android.vha;

import android.view.View;

/**
 * Told by {@link CircularRevealAnimator} when a held button's circular reveal has covered the
 * screen, and when it has shrunk back to nothing.
 */
public interface RevealListener {

    void onReveal(View view);

    void onCollapse(View view);
}
