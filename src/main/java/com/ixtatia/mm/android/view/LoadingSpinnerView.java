/*
 * A frame with two centred children, an indeterminate ProgressBar and an error TextView. The
 * frame's own visibility decides whether anything shows, and the children's visibility decides
 * which of the two. show makes only the bar visible, and showError makes only the text visible.
 * Each of them also makes the frame visible, so either can be called straight from the hidden
 * state. hide touches only the frame, so the next show or showError has to reset the children.
 */
package com.ixtatia.mm.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;

/**
 * A full-size overlay with a spinner. While showing it takes all touches, so the screen below
 * can't be used. showError swaps the spinner for a message; a tap on it runs the retry listener.
 */
public class LoadingSpinnerView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView errorView;
    /**
     * Null until setRetryListener is called; while it is null, tapping the error text does
     * nothing.
     */
    private Runnable retryListener;

    public LoadingSpinnerView(Context context) {
        super(context);
        init();
    }

    public LoadingSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(getContext());
        errorView.setText(R.string.LoadingSpinner_Error_Retry);
        errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        // With a listener set, start runs first, switching back to the spinner, and the listener
        // runs after that. A listener that calls showError on a second failure therefore ends on
        // the error again. Without a listener, the tap leaves the error in place.
        errorView.setOnClickListener(v -> {
            if (retryListener != null) {
                start();
                retryListener.run();
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        errorView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * True after show, start or showError, and false after hide or stop; it can't tell the spinner
     * from the error.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Only a second name for show; retry taps go through it.
     */
    public void start() {
        show();
    }

    public void stop() {
        hide();
    }

    public void showError() {
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setRetryListener(Runnable retryListener) {
        this.retryListener = retryListener;
    }
}
