/*
 * A vertical, clickable row that inflates a given layout into itself and looks up a title view and
 * a subtitle view in it. The subtitle hides itself when it is empty, and its colour follows a
 * status. The style flag fades both texts but keeps the row clickable, and subclasses read that
 * flag through isStyleEnabled.
 */
package com.ixtatia.mm.android.view.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.status.statusitems.StatusItem;

/**
 * A tappable row with a title and a subtitle (app:title, app:subtitle in a layout). A row whose
 * style is disabled is shown faded but still takes taps, e.g. to explain why it is disabled; a
 * warning status shows the subtitle in red.
 */
public class OscarTouchListItem extends LinearLayout {

    protected TextView titleView;
    protected TextView subtitleView;
    private boolean styleEnabled = true;

    public OscarTouchListItem(Context context) {
        this(context, null);
    }

    public OscarTouchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.layout.view_oscar_touch_list_item);
    }

    /**
     * Constructor for subclasses that bring their own layout. That layout must contain
     * list_item_title and list_item_subtitle, because init uses both views right after inflating.
     */
    protected OscarTouchListItem(Context context, AttributeSet attrs, int layoutRes) {
        super(context, attrs);
        init(context, attrs, layoutRes);
    }

    private void init(Context context, AttributeSet attrs, int layoutRes) {
        setOrientation(VERTICAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(layoutRes, this, true);
        titleView = findViewById(R.id.list_item_title);
        subtitleView = findViewById(R.id.list_item_subtitle);
        // Without attributes, as when the row is built from code, the subtitle is cleared through
        // setSubtitle so that it starts hidden.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OscarListItem);
            try {
                titleView.setText(array.getString(R.styleable.OscarListItem_title));
                // This goes through setSubtitle, so a missing or empty app:subtitle also hides the
                // view.
                setSubtitle(array.getString(R.styleable.OscarListItem_subtitle));
            } finally {
                // The TypedArray is recycled in finally, even if reading an attribute throws.
                array.recycle();
            }
        } else {
            setSubtitle(null);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // Both null and empty hide the view with GONE, so it takes no space. For example, "" hides
        // it while " " shows it.
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Changes only the visibility, not the text. A later setSubtitle call decides the visibility
     * again from the text.
     */
    public void setSubTitleVisibility(int visibility) {
        subtitleView.setVisibility(visibility);
    }

    public void setStatus(StatusItem.Status status) {
        // Only WARNING picks red; every other status, including null, gets gray.
        subtitleView.setTextColor(ContextCompat.getColor(getContext(),
                status == StatusItem.Status.WARNING ? R.color.mainRed : R.color.secondaryGray50));
    }

    /** Full or faded look; the row keeps taking taps. */
    public void setStyleEnabled(boolean enabled) {
        styleEnabled = enabled;
        titleView.setAlpha(enabled ? 1f : 0.4f);
        subtitleView.setAlpha(enabled ? 1f : 0.4f);
    }

    protected boolean isStyleEnabled() {
        return styleEnabled;
    }
}
