/*
 * Pads a horizontal layout on first draw so its content sits centred in a slot one 3.5th of the
 * screen wide.
 */
package com.ixtatia.mm.android.status;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DashboardStatusItem extends LinearLayout {
	public static final double NUMBER_OF_VISIBLE_ICONS = 3.5;

	public DashboardStatusItem(Context context) {
		super(context);
		// LinearLayout skips onDraw when it has no background unless this flag is cleared, and the
		// padding step needs onDraw to run.
		setWillNotDraw(false);
	}

	public DashboardStatusItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public DashboardStatusItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (getPaddingStart() == 0) {
			// This is half the gap between the slot and the view's own width. For example, 1080 /
			// 3.5 − 200 = 108.57, which truncates to 108, giving 54 px on each side. The padding
			// is then nonzero, so later draws skip this step.
			final int idealPadding =
					((int)((double)getResources().getDisplayMetrics().widthPixels / NUMBER_OF_VISIBLE_ICONS - getWidth())) / 2;
			setPadding(idealPadding, 0, idealPadding, 0);
		}
	}
}
