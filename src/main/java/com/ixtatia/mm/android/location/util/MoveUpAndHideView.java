/*
 * Slides a view up by its own height after a one-second pause, then hides it and moves it back to
 * its first offset. The animation starts from a global layout listener, so the height is known by
 * then, and that listener is removed only after the animation has ended.
 */
package com.ixtatia.mm.android.location.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewTreeObserver;

public class MoveUpAndHideView
{
    public void execute(final View viewToHide)
    {
        ViewTreeObserver viewTreeObserver = viewToHide.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener keeps a reference to itself so hideAndReposition can unregister it;
                // until then further layout passes call onGlobalLayout again.
                final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this;
                // translationYBy is relative: a view 120 px tall rises 120 px from its current
                // offset over 500 ms, starting after 1000 ms.
                viewToHide.animate()
                        .translationYBy(-viewToHide.getHeight())
                        .setDuration(500)
                        .setStartDelay(1000)
                        .setListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                super.onAnimationEnd(animation);
                                hideAndReposition(viewToHide, layoutListener);
                            }
                        });
            }
        });
    }

    public void hideAndReposition(final View viewToHide, final ViewTreeObserver.OnGlobalLayoutListener layoutListener)
    {
        viewToHide.setVisibility(View.GONE);
        // Adding the height back while the view is gone puts it at its first position if it is
        // shown again; the listener is set to null so this second animation does not call
        // hideAndReposition again.
        viewToHide.animate().translationYBy(viewToHide.getHeight()).setListener(null);
        viewToHide.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
