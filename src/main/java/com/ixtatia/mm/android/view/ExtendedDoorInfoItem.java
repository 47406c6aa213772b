/*
 * Inflates extended_door_info_item into itself as a vertical LinearLayout and exposes its two text
 * views through setters.
 */
package com.ixtatia.mm.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatia.mm.android.R;

/**
 * One door of the door status screen: the door's name and its state.
 */
public class ExtendedDoorInfoItem extends LinearLayout {

    private TextView titleView;
    private TextView contentView;

    public ExtendedDoorInfoItem(Context context) {
        super(context);
        init();
    }

    public ExtendedDoorInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Attaching the layout to this view lets the lookups below find its children; the layout
        // must contain door_info_title and door_info_content, or the setters hit a null view.
        LayoutInflater.from(getContext()).inflate(R.layout.extended_door_info_item, this, true);
        titleView = findViewById(R.id.door_info_title);
        contentView = findViewById(R.id.door_info_content);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
