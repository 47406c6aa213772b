/*
 * A LinearLayout that inflates the exceptional_opening layout into itself and implements
 * IEvCoreExceptionalOpeningHoursListener. ExceptionalHoursPresenter calls showText or hide on it.
 * The title, divider and info views always change visibility together.
 */
package com.ixtatia.mbevcorekit.openinghours.exceptional;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.view.OscarTextView;

public class ExceptionalHoursView extends LinearLayout implements IEvCoreExceptionalOpeningHoursListener {

    private OscarTextView titleView;
    private OscarTextView infoView;
    private View dividerView;

    /**
     * Every constructor calls initViews, so the child views exist whether the view is built in
     * code or from XML.
     */
    public ExceptionalHoursView(Context context) {
        super(context);
        initViews();
    }

    public ExceptionalHoursView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ExceptionalHoursView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialize Views
     */
    private void initViews() {
        if (getRootView() != null) {
            // Clears existing children without a layout request, so the inflated layout holds the
            // only children.
            removeAllViewsInLayout();
        }

        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search its children.
        View rootView = inflate(getContext(), R.layout.exceptional_opening, this);
        titleView = rootView.findViewById(R.id.txv_opening_hrs_exceptional_opening_title);
        infoView = rootView.findViewById(R.id.txv_opening_hrs_exceptional_opening_info);
        dividerView = rootView.findViewById(R.id.ev_opening_hrs_exceptional_opening_divider);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden section takes no space.
     */
    @Override
    public void hide() {
        titleView.setVisibility(GONE);
        dividerView.setVisibility(GONE);
        infoView.setVisibility(GONE);
    }

    @Override
    public void showText(String info) {
        // Restores visibility first, so text shown after an earlier hide() is seen.
        show();
        infoView.setText(info);
    }

    public void show() {
        titleView.setVisibility(VISIBLE);
        dividerView.setVisibility(VISIBLE);
        infoView.setVisibility(VISIBLE);
    }
}
