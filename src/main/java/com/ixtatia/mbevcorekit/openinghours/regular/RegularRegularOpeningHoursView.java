/*
 * View half of the regular opening hours section: it inflates its layout once and acts as the
 * presenter's listener. It either shows the text it gets or removes itself from the layout.
 */
package com.ixtatia.mbevcorekit.openinghours.regular;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.openinghours.exceptional.IEvCoreExceptionalOpeningHoursListener;
import com.ixtatia.mbevcorekit.view.OscarTextView;

/**
 * The regular opening hours section of the station details: a title and one line per weekday.
 */
public class RegularRegularOpeningHoursView extends LinearLayout implements IEvCoreExceptionalOpeningHoursListener {

    private OscarTextView infoView;

    /**
     * All three constructors call initViews, so infoView is set whether the view is built in code
     * or from XML.
     */
    public RegularRegularOpeningHoursView(Context context) {
        super(context);
        initViews();
    }

    public RegularRegularOpeningHoursView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RegularRegularOpeningHoursView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflates regular_opening and attaches it to this view, so the lookup that follows finds
        // the text view inside it.
        inflate(getContext(), R.layout.regular_opening, this);
        infoView = findViewById(R.id.txv_opening_hrs_regular_opening_info);
    }

    @Override
    public void hide() {
        // GONE, unlike INVISIBLE, frees the space the section took.
        setVisibility(GONE);
    }

    @Override
    public void showText(String info) {
        // Visibility is restored first, so a section hidden earlier comes back with the new text.
        setVisibility(VISIBLE);
        infoView.setText(info);
    }
}
