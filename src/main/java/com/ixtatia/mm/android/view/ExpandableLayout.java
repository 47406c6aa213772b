/*
 * A vertical LinearLayout that collapses to a one-pixel height when attached and animates between
 * that height and its content height on each toggle. toggle flips isCollapsed first, then
 * startAnimation builds an ExpandAnimation whose constructor reads that flag to measure the span.
 * Each frame resizes the layout and fades alpha toward 1. Touches are intercepted while it runs,
 * and the listener hears the new state when it ends.
 */
package com.ixtatia.mm.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.ixtatia.mm.android.R;

public class ExpandableLayout extends LinearLayout {
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;
    /**
     * Read from the first styleable attribute with a default of 300, but every ExpandAnimation
     * overwrites it with a value derived from the height.
     */
    private int animationDuration;
    private float animAlphaStart;
    private boolean isCollapsed = false;
    private boolean isAnimating;
    private OnExpandStateChangeListener mListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes are read by index, so their order in the styleable must be duration first,
        // then alpha start.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        animationDuration = typedArray.getInt(0, DEFAULT_ANIM_DURATION);
        animAlphaStart = typedArray.getFloat(1, DEFAULT_ANIM_ALPHA_START);
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach collapses the layout again, so a view that is re-attached after expanding
        // comes back collapsed and the listener receives false.
        setCollapsed();
    }

    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("Horizontal Orientation not allowed");
        }
        super.setOrientation(orientation);
    }

    public void toggle() {
        isCollapsed = !isCollapsed;
        startAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while animating keeps touches from reaching the children in mid-resize.
        return isAnimating;
    }

    public void setCollapsed() {
        isCollapsed = true;
        // A height of 1 matches the start height an expansion sets, and visibility is left alone,
        // unlike an animated collapse, which ends as GONE.
        getLayoutParams().height = 1;
        requestLayout();
        if (mListener != null) {
            mListener.onExpandStateChanged(!isCollapsed);
        }
    }

    public void setOnExpandStateChangeListener(@Nullable final OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean nowExpanded);
    }

    private class ExpandAnimation extends Animation {
        private int height;
        private View target = ExpandableLayout.this;

        public ExpandAnimation() {
            // The measured height at construction is the span of the whole animation. An expansion
            // measures the content height first.
            if (!isCollapsed) {
                target.measure(View.MeasureSpec.makeMeasureSpec(target.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
            height = target.getMeasuredHeight();
            if (!isCollapsed) {
                target.getLayoutParams().height = 1;
                target.setVisibility(View.VISIBLE);
            }
            //Calculate animation duration per DPI
            animationDuration = (int) (height / target.getContext().getResources().getDisplayMetrics().density);
            // Example: 600 px of content at density 2.0 gives 300 ms, so taller content animates
            // longer; a height of 0 gives a zero duration.
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Expanding grows the height from 0 toward the measured height and ends on
            // WRAP_CONTENT so the layout can follow later content changes; collapsing shrinks
            // toward 0 and ends as GONE instead of a zero height.
            if (!isCollapsed) {
                if (interpolatedTime == 1) {
                    target.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                } else {
                    target.getLayoutParams().height = (int) (height * interpolatedTime);
                }
                target.requestLayout();
            } else {
                if (interpolatedTime == 1) {
                    target.setVisibility(View.GONE);
                } else {
                    target.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    target.requestLayout();
                }

            }
            // Alpha rises linearly from animAlphaStart to 1 in both directions; with the default
            // 0.7, the halfway point gives 0.85. A start of exactly 1 skips the alpha work.
            if (Float.compare(animAlphaStart, 1) != 0) {
                applyAlphaAnimation(ExpandableLayout.this, animAlphaStart + ((1 - animAlphaStart) * interpolatedTime));
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    private static boolean isPostHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyAlphaAnimation(View view, float alpha) {
        if (isPostHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    private void startAnimation() {
        isAnimating = true;
        ExpandAnimation expandAnimation = new ExpandAnimation();
        expandAnimation.setFillAfter(true);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                applyAlphaAnimation(ExpandableLayout.this, animAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing drops the fill-after transform, while the final height and visibility
                // stay in the layout params and view state set by the last frame.
                clearAnimation();
                isAnimating = false;
                if (mListener != null) {
                    mListener.onExpandStateChanged(!isCollapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Any running animation is cleared first, so a toggle made mid-animation starts from the
        // height measured at that moment.
        clearAnimation();

        startAnimation(expandAnimation);
    }
}
