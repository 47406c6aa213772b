/*
 * Compound view that inflates a title, a value text and a divider into itself and serves as the
 * last-update listener. showLastUpdateTime makes all three visible and sets the value text.
 * hideLastUpdateTime sets all three to GONE, so they take no space.
 */
package com.ixtatia.mbevcorekit.lastupdatetime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.view.OscarTextView;

public class LastUpdatedTimeView extends LinearLayout implements IEvCoreLastUpdateTimeListener {

    OscarTextView lastUpdateTitleView;
    OscarTextView lastUpdateTextView;
    private View contentView;
    private View finalDividerView;

    public LastUpdatedTimeView(Context context) {
        super(context);
        initViews();
    }

    public LastUpdatedTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LastUpdatedTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Clears existing children before inflating, so the layout is held only once.
        if (getRootView() != null) {
            this.removeAllViewsInLayout();
        }
        // With this view as root, the layout is attached here and the call returns this view, so
        // the lookups below search its new children.
        contentView = inflate(getContext(), R.layout.last_updated_time_layout, this);
        lastUpdateTextView = contentView.findViewById(R.id.ev_last_update);
        lastUpdateTitleView = contentView.findViewById(R.id.ev_last_update_title);
        finalDividerView = contentView.findViewById(R.id.ev_final_divider);
    }

    @Override
    public void hideLastUpdateTime() {
        lastUpdateTitleView.setVisibility(GONE);
        lastUpdateTextView.setVisibility(GONE);
        finalDividerView.setVisibility(GONE);
    }

    @Override
    public void showLastUpdateTime(String text) {
        // Visibility is restored first, because an earlier hide leaves all three views GONE.
        showViews();
        lastUpdateTextView.setText(text);
    }

    public void showViews() {
        lastUpdateTitleView.setVisibility(VISIBLE);
        lastUpdateTextView.setVisibility(VISIBLE);
        finalDividerView.setVisibility(VISIBLE);
    }
}
