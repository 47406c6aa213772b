package com.ixtatia.mm.android.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.ixtatia.mm.android.R;

/**
 * A row with a title, a subtitle and a switch. The style tells whether the row's status is valid
 * (enabled style) or not; while a change is being sent (loading state LOADING) a spinner takes the
 * switch's place.
 */
public class OscarToggleListItem extends OscarTouchListItem {

    public static final int LOADING_STATE_IDLE = 1;
    public static final int LOADING_STATE_LOADING = 2;

    private SwitchCompat toggleButton;
    private View loadingView;
    private int loadingState = LOADING_STATE_IDLE;

    public OscarToggleListItem(Context context) {
        this(context, null);
    }

    public OscarToggleListItem(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.view_oscar_toggle_list_item);
    }

    protected OscarToggleListItem(Context context, AttributeSet attrs, int layoutRes) {
        super(context, attrs, layoutRes);
        toggleButton = findViewById(R.id.list_item_toggle);
        loadingView = findViewById(R.id.list_item_loading);
        setLoadingState(LOADING_STATE_IDLE);
    }

    public SwitchCompat getToggleButton() {
        return toggleButton;
    }

    public boolean isChecked() {
        return toggleButton.isChecked();
    }

    public boolean isToggleChecked() {
        return isChecked();
    }

    @Override
    public void setStyleEnabled(boolean enabled) {
        super.setStyleEnabled(enabled);
        toggleButton.setAlpha(enabled ? 1f : 0.4f);
    }

    /** Whether the row shows a valid status, i.e. its style is enabled. */
    public boolean isStatusValid() {
        return isStyleEnabled();
    }

    public void setLoadingState(int loadingState) {
        this.loadingState = loadingState;
        boolean loading = loadingState == LOADING_STATE_LOADING;
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        toggleButton.setVisibility(loading ? INVISIBLE : VISIBLE);
    }

    public int getLoadingState() {
        return loadingState;
    }
}
