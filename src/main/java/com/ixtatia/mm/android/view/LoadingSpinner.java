/*
 * Shows one image, centred in the frame at its own size, and turns it through
 * rotateAnimationProvider. Every constructor runs init. init first asks the app component to
 * inject the provider, but only when an application instance exists. If the field is still null
 * after that, init creates a RotateAnimationProvider itself, so startSpinning and hide never meet
 * a null provider. show makes the view visible before the rotation starts, and hide stops the
 * rotation before the view goes GONE.
 */
package com.ixtatia.mm.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.RotateAnimationProvider;

import javax.inject.Inject;

/**
 * A spinning loader image. show()/startSpinning() make it visible and turn it; hide() stops it.
 */
public class LoadingSpinner extends FrameLayout {

    /**
     * Duration in milliseconds, handed to startRotation each time the spinner starts.
     */
    private static final int ROTATION_MILLIS = 1200;

    @Inject
    RotateAnimationProvider rotateAnimationProvider;

    private ImageView spinnerImage;

    public LoadingSpinner(Context context) {
        super(context);
        init();
    }

    public LoadingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        // Catches both cases: no application instance, or an injection that left the field unset.
        if (rotateAnimationProvider == null) {
            rotateAnimationProvider = new RotateAnimationProvider();
        }
        spinnerImage = new ImageView(getContext());
        spinnerImage.setImageResource(R.drawable.buffer_loader_small);
        addView(spinnerImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void startSpinning() {
        rotateAnimationProvider.startRotation(ROTATION_MILLIS, spinnerImage);
    }

    public void show() {
        setVisibility(VISIBLE);
        startSpinning();
    }

    public void hide() {
        // The rotation is stopped on the image before the frame is removed from layout, so nothing
        // keeps animating a view that is gone.
        rotateAnimationProvider.stopRotation(spinnerImage);
        setVisibility(GONE);
    }
}
