package com.ixtatia.mm.android.location.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that lets a listener see each touch before the list does; the listener returning
 * true takes the touch away from the list.
 */
public class CustomScrollView extends ScrollView {

    private OnTouchListener interceptListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEvent(OnTouchListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptListener != null && interceptListener.onTouch(this, event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
