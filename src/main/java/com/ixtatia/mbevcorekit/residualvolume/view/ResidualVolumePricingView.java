/*
 * Compound view that inflates residual_volume_view into itself and, as a residual-volume listener,
 * shows either the value it is given or the text for an empty volume. Each constructor runs
 * initViews, so valueView is set before any callback arrives. Both callbacks make the view
 * visible, so any hiding has to happen outside them.
 */
package com.ixtatia.mbevcorekit.residualvolume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.residualvolume.IEvCoreResidualVolumeListener;
import com.ixtatia.mbevcorekit.view.OscarTextView;

/**
 * The remaining-volume line of the station details, e.g. "12 kWh remaining".
 */
public class ResidualVolumePricingView extends LinearLayout implements IEvCoreResidualVolumeListener {

    private OscarTextView valueView;

    public ResidualVolumePricingView(Context context) {
        super(context);
        initViews();
    }

    public ResidualVolumePricingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ResidualVolumePricingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The orientation is set before inflating so the inflated children stack vertically;
     * findViewById only finds the text view once inflate has attached the layout to this view.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.residual_volume_view, this);
        valueView = findViewById(R.id.txv_residual_volume_value);
    }

    /**
     * The value is shown exactly as passed in; this view does no number or unit formatting of its
     * own.
     */
    @Override
    public void onRemaining(String value) {
        setVisibility(VISIBLE);
        valueView.setText(value);
    }

    /**
     * Nothing is left: the text says so.
     */
    @Override
    public void onEmpty() {
        setVisibility(VISIBLE);
        valueView.setText(R.string.Ev_Emsp_Residual_Volume_Empty);
    }
}
