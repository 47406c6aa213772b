package com.ixtatia.mm.android.location.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The map's info panel: holds at most one view and is only visible while it holds one.
 */
public class SingletonFrameLayout extends FrameLayout {

    public SingletonFrameLayout(Context context) {
        super(context);
    }

    public SingletonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts empty and hidden. */
    public void init() {
        clear();
    }

    /** The view shown, or null. */
    public View getView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Shows the panel again with its view laid out anew, or hides it when empty. */
    public void update() {
        View view = getView();
        setVisibility(view != null ? VISIBLE : GONE);
        if (view != null) {
            view.requestLayout();
        }
    }

    /** Removes the view and hides the panel. */
    public void clear() {
        removeAllViews();
        setVisibility(GONE);
    }
}
