/*
 * Draws a divider drawable under each child view the RecyclerView currently holds, across the
 * parent's width inside its left and right padding. The drawable is loaded once in the
 * constructor, then given new bounds and drawn for each child on every draw pass.
 */
package com.ixtatia.mm.android.status.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration(Context context, int dividerResourceId) {
        divider = ContextCompat.getDrawable(context, dividerResourceId);
    }

    /**
     * Drawing in onDrawOver puts dividers on top of the children, and no item offsets are
     * reserved, so a divider covers whatever lies under the child's bottom margin. For example,
     * bottom 200, margin 8 and intrinsic height 2 give bounds 208 to 210.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
