/*
 * An image view that a RotateAnimationProvider turns continuously, and that falls back to a
 * default image when the layout gives none. startSpinner and stopSpinner also show and hide the
 * view, while startSpinning and stopSpinning leave its visibility alone.
 */
package com.ixtatia.mm.android.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.RotateAnimationProvider;

/**
 * An image that turns while something loads. Without an image from the layout it shows the
 * loader image.
 */
public class MmSpinnerImageView extends AppCompatImageView {

    /**
     * Passed to startRotation on every start.
     */
    private static final int ROTATION_MILLIS = 1200;

    /**
     * Each view holds its own provider, and stopSpinning hands the same view back to it that
     * startSpinning used.
     */
    private final RotateAnimationProvider rotateAnimationProvider = new RotateAnimationProvider();

    public MmSpinnerImageView(Context context) {
        super(context);
        init();
    }

    public MmSpinnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MmSpinnerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The superclass constructor has already applied any image from the layout by the time
        // init runs, so only a view without one gets the loader image.
        if (getDrawable() == null) {
            setImageResource(R.drawable.buffer_loader_small);
        }
    }

    public void startSpinning() {
        rotateAnimationProvider.startRotation(ROTATION_MILLIS, this);
    }

    public void stopSpinning() {
        rotateAnimationProvider.stopRotation(this);
    }

    /** Shows the image and starts turning it. */
    public void startSpinner() {
        setVisibility(VISIBLE);
        startSpinning();
    }

    public void stopSpinner() {
        // The rotation is stopped before the view is hidden, so the animation is not left running
        // on a gone view.
        stopSpinning();
        setVisibility(GONE);
    }
}
