package com.ixtatia.mm.android.view.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;

/**
 * Frosts what lies below it: a translucent dark layer over the content behind (no real blur is
 * computed).
 */
public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context) {
        super(context);
        init();
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blur_overlay));
        }
    }
}
