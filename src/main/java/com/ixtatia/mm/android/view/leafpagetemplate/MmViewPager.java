/*
 * Touches go to the ViewPager as usual until a move lands more than 100 pixels below the gesture's
 * first move. From then on, moves are swallowed until the gesture ends. The start point comes from
 * the first ACTION_MOVE, not from ACTION_DOWN. Up or cancel resets both start values and the block
 * flag.
 */
package com.ixtatia.mm.android.view.leafpagetemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that stops handling a touch gesture once it has been dragged
 * downwards by more than 100 pixels.
 */
public class MmViewPager extends ViewPager {

    private boolean swipeBlocked = false;
    private float startX = -1.0f;
    private float startY = -1.0f;

    public MmViewPager(Context context) {
        super(context);
    }

    public MmViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction is compared whole, so pointer-down, pointer-up and other actions miss every
        // case and go straight to the ViewPager at the end.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_MOVE: {
                if (!swipeBlocked) {
                    if (startX < 0.f) {
                        startX = ev.getX();
                    }
                    if (startY < 0.f) {
                        startY = ev.getY();
                    }

                    float delta_y = ev.getY() - startY;
                    // Only downward drags count, because delta_y is positive when the finger is
                    // below the start. Starting at y 200, a move to 301 gives 101 and blocks; a
                    // move to 300 gives exactly 100 and passes through.
                    if (delta_y > 100) {
                        swipeBlocked = true;
                        return false;
                    }
                    return super.onTouchEvent(ev);
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                startX = -1.f;
                startY = -1.f;
                // Up and cancel still reach the ViewPager when blocked, so it can end its own drag
                // state. Only the return value reports the gesture as unhandled.
                boolean handled = super.onTouchEvent(ev);
                if(swipeBlocked) {
                    swipeBlocked = false;
                    return false;
                }
                return handled;
            }
        }
        return super.onTouchEvent(ev);
    }
}
