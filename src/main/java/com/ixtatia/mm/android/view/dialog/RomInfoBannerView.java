package com.ixtatia.mm.android.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;

import javax.inject.Inject;

/**
 * The explanation shown on the map with the range layer: the shaded area is how far the vehicle
 * gets with its current charge. The map hides it when the layer goes away.
 */
public class RomInfoBannerView extends FrameLayout {

    @Inject
    UnitProvider unitProvider;

    @Inject
    MeasurementProvider measurementProvider;

    @Inject
    AppPreferences appPreferences;

    @Inject
    CompositeDataStore compositeDataStore;

    public RomInfoBannerView(Context context) {
        super(context);
        init();
    }

    public RomInfoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode() && OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.rom_info_banner_view, this, true);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
