package com.ixtatia.mm.android.location.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A container that shows exactly one content view, replaced with swapView.
 */
public class SwappableLayout extends FrameLayout {

    public SwappableLayout(Context context) {
        super(context);
    }

    public SwappableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the view the only child, filling this container. A view still attached elsewhere is
     * taken from its old parent first; the view already shown stays as it is.
     */
    public void swapView(View view) {
        if (view == null || (getChildCount() == 1 && getChildAt(0) == view)) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
