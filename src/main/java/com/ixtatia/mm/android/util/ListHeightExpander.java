/*
 * Adds up the heights of a ListView's rows, its dividers and its vertical padding, so that a list
 * inside a scroll view can be made tall enough to show every row.
 */
package com.ixtatia.mm.android.util;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Measures the height a list needs to show all its rows, for lists inside a scroll view.
 */
public class ListHeightExpander {

    public int measureHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // AT_MOST lets each row wrap within the list's current width, while the UNSPECIFIED height
        // lets it take its full natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter create a fresh view for each row,
            // which is measured and then dropped.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // Dividers lie only between rows: for 3 rows of 50 px, a 2 px divider and padding of 8 px
        // at top and bottom, the result is 150 + 4 + 16 = 170.
        return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
    }
}
