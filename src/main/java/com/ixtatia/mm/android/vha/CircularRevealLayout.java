package com.ixtatia.mm.android.vha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws itself (its background too) and its children only inside the reveal path set
 * by {@link CircularRevealAnimator}. Without a path it draws nothing.
 */
public class CircularRevealLayout extends FrameLayout {

    private Path revealPath;

    public CircularRevealLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public CircularRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setRevealPath(Path revealPath) {
        this.revealPath = revealPath;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (revealPath == null) {
            return;
        }
        int saveCount = canvas.save();
        canvas.clipPath(revealPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
