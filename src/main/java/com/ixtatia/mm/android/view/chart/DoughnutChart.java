/*
 * Draws a grey full-circle track and, over it, a coloured arc whose sweep follows shownValue, the
 * percentage on screen. setValue animates shownValue from its current value to the clamped target
 * and redraws on every frame. setCurrentValue cancels any animation and sets the value at once.
 * Both use the one animator field, so each call stops the previous animation first.
 * setCriticalState switches the arc between yellow and red.
 */
package com.ixtatia.mm.android.view.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;

/**
 * A ring that fills clockwise from the top with a percentage (0 to 100). setValue animates to the
 * value, setCurrentValue jumps to it; in the critical state the filled part is red.
 */
public class DoughnutChart extends View {

    private static final long ANIMATION_MILLIS = 600L;
    /**
     * The stroke width is this share of the ring's square side: a 200 px square gets 24 px
     * strokes.
     */
    private static final float STROKE_FRACTION = 0.12f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * The percentage onDraw reads, 0 to 100. It is written only by the animator's updates and by
     * setCurrentValue.
     */
    private float shownValue;
    private ValueAnimator animator;

    public DoughnutChart(Context context) {
        super(context);
        init();
    }

    public DoughnutChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.secondaryGray50));
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        // Gives the arc its first colour, the non-critical yellow.
        setCriticalState(false);
    }

    public void setCriticalState(boolean critical) {
        valuePaint.setColor(ContextCompat.getColor(getContext(), critical ? R.color.mainRed : R.color.mainYellow));
        invalidate();
    }

    public void setValue(int percent) {
        // Cancelling keeps two animators from writing shownValue at the same time.
        if (animator != null) {
            animator.cancel();
        }
        // Starting from shownValue rather than the last target lets an interrupted animation
        // continue from what is on screen.
        animator = ValueAnimator.ofFloat(shownValue, clamp(percent));
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(animation -> {
            shownValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setCurrentValue(int percent) {
        if (animator != null) {
            animator.cancel();
        }
        shownValue = clamp(percent);
        invalidate();
    }

    /**
     * The result is a float: -10 gives 0, and 250 gives 100.
     */
    private static float clamp(int percent) {
        return Math.max(0, Math.min(100, percent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Side of the largest square that fits the padded area. For example, a 300×200 view with
        // no padding gives 200.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size * STROKE_FRACTION;
        trackPaint.setStrokeWidth(stroke);
        valuePaint.setStrokeWidth(stroke);
        // Centres the square and insets it by half the stroke, because strokes are drawn centred
        // on the path. Continuing the example, left = 50 + 12 = 62.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        // In the example the arc's box runs from 62 to 238 across and 12 to 188 down. The outer
        // stroke edge then reaches exactly the square's edge.
        bounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        // -90° starts at the top, and a positive sweep runs clockwise: a value of 25 sweeps 90°.
        canvas.drawArc(bounds, -90f, 360f * shownValue / 100f, false, valuePaint);
    }
}
