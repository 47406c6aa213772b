/*
 * A TextView that shows a centred black count on a circle; setCounter decides both the text and
 * whether the view is shown at all.
 */
package com.ixtatia.mm.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;

/**
 * A round badge with a count, e.g. of unread messages. A count of 0 or less hides it; counts
 * above 99 show "99+".
 */
public class CircleBadgeView extends AppCompatTextView {

    private static final int MAX_COUNT = 99;

    public CircleBadgeView(Context context) {
        super(context);
        init();
    }

    public CircleBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        // A background set in the layout XML is kept; the default circle is used only when none
        // was given.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.circle_badge_background);
        }
        // The badge starts hidden until a positive count is set.
        setCounter(0);
    }

    public void setCounter(int counter) {
        if (counter <= 0) {
            // The old text stays; the next positive count replaces it.
            setVisibility(GONE);
            return;
        }
        // For example, 5 shows "5", 99 shows "99" and 150 shows "99+".
        setText(counter > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(counter));
        setVisibility(VISIBLE);
    }
}
