/*
 * Stand-in for the PageIndicatorView library (com.rd), not the library: the library is served by
 * no registry. A small View that draws `count` dots in a row, the selected one in selectedColor and
 * the others in unselectedColor, with the members the parking kit's DetailsContainer calls.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private boolean autoVisibility = true;
    private int selectedColor = 0xFF333333;
    private int unselectedColor = 0xFFBBBBBB;
    private float radiusPx = dpToPx(3);
    private float paddingPx = dpToPx(8);
    private AnimationType animationType = AnimationType.NONE;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return count;
    }

    /** Sets the number of dots; with autoVisibility the view hides for fewer than two. */
    public void setCount(int count) {
        this.count = Math.max(count, 0);
        if (selection >= this.count) {
            selection = 0;
        }
        if (autoVisibility) {
            setVisibility(this.count > 1 ? VISIBLE : GONE);
        }
        requestLayout();
        invalidate();
    }

    public boolean getAutoVisibility() {
        return autoVisibility;
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
        if (autoVisibility) {
            setVisibility(count > 1 ? VISIBLE : GONE);
        }
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    /** Space between two dots, in pixels. */
    public void setPadding(float paddingPx) {
        this.paddingPx = Math.max(paddingPx, 0);
        requestLayout();
    }

    /** Space between two dots, in dp. */
    public void setPadding(int paddingDp) {
        setPadding(dpToPx(paddingDp));
    }

    /** Dot radius, in pixels. */
    public void setRadius(float radiusPx) {
        this.radiusPx = Math.max(radiusPx, 0);
        requestLayout();
    }

    /** Dot radius, in dp. */
    public void setRadius(int radiusDp) {
        setRadius(dpToPx(radiusDp));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * 2 * radiusPx + Math.max(count - 1, 0) * paddingPx) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radiusPx) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = getPaddingLeft() + radiusPx;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radiusPx, paint);
            x += 2 * radiusPx + paddingPx;
        }
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources() != null
                ? getResources().getDisplayMetrics() : android.content.res.Resources.getSystem().getDisplayMetrics());
    }
}
