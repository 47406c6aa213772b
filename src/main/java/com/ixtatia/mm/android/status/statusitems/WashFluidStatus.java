/*
 * Shows the washer fluid level as a collapsible dashboard item driven by the vehicle's wash water
 * warning flag, with low and OK texts. Its data counts as valid exactly when the base attribute
 * status is VALID, and a click leads to the leaf screen.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.view.leafpagetemplate.util.MmLeafScreenFactory;

import java.util.ArrayList;

public class WashFluidStatus extends CollapsibleStatusItem {

    public WashFluidStatus(final CompositeVehicle vehicle, Phenotype phenotype) {
        super(vehicle, phenotype);

        // The wash water warning attribute is passed in both argument positions.
        updateBoolean(vehicle.getWarningWashWater(), vehicle.getWarningWashWater());

    }

    /**
     * Builds a one-element badge list and passes it, with the activity, to
     * MmLeafScreenFactory.createIntent.
     */
    private void openWashFluidScreen(Activity activity) {
        final ArrayList<Integer> badgesIds = new ArrayList<>();
        badgesIds.add(8);
        new MmLeafScreenFactory().createIntent(activity, badgesIds);
    }

    @Override
    public View.OnClickListener getClickListener(Activity activity) {
        // Unlike the sunroof and trunk items, no feature toggle is checked; ClickHandlerFactory
        // alone decides from phenotype, status and attribute validity.
        final boolean vehicleAttributeStatus = getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
        return new ClickHandlerFactory(activity, true, () -> openWashFluidScreen(activity))
                .getListenerFor(phenotype, getStatus(), vehicleAttributeStatus);
    }

    @Override
    public boolean isDataValid() {
        return getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
    }

    @Override
    public String getTitle() {
        return AppResources.getString(R.string.VehicleStatus_WasherFluid);
    }

    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_WarningLamp_Ok;
    }

    @Override
    String getItemStatusText() {
        return super.getStatusText(R.string.VehicleStatus_WarningLamp_Low);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_WasherFluid_Short;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_window_washer;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_window_washer_warning;
    }
}
