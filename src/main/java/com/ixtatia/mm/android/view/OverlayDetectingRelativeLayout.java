package com.ixtatia.mm.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout for command buttons that ignores touches while another app's window lies over it, so
 * a command can't be triggered through an overlay.
 */
public class OverlayDetectingRelativeLayout extends RelativeLayout {

    public OverlayDetectingRelativeLayout(Context context) {
        super(context);
        setFilterTouchesWhenObscured(true);
    }

    public OverlayDetectingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilterTouchesWhenObscured(true);
    }

    public OverlayDetectingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilterTouchesWhenObscured(true);
    }
}
