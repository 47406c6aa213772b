/*
 * Shows the brake fluid warning lamp as a collapsible status tile. The constructor feeds the
 * vehicle's brake-fluid warning into updateBoolean, both as the boolean that sets NORMAL or
 * WARNING and as the only entry of the attribute status list. A click goes through
 * ClickHandlerFactory to the brake fluid leaf page, and the text is the low-lamp string on warning
 * and the OK string otherwise.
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

public class BrakeFluidStatus extends CollapsibleStatusItem {
    public BrakeFluidStatus(CompositeVehicle vehicle, Phenotype phenotype) {
        super(vehicle, phenotype);
        // updateBoolean forces an invalid or null warning value to false, so missing data under a
        // status outside INVALID, NOT_RECEIVED and PENDING_CHANGE shows as OK rather than unknown.
        super.updateBoolean(vehicle.getWarningBrakeFluid(), vehicle.getWarningBrakeFluid());
    }

    private void openBrakeFluidScreen(Activity activity) {
        ArrayList<Integer> page = new ArrayList<>();
        // leaf screen page of the brake fluid
        page.add(6);
        new MmLeafScreenFactory().createIntent(activity, page);
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // The listener is told whether the aggregated attribute status is VALID, alongside the
        // phenotype and tile status.
        ClickHandlerFactory factory = new ClickHandlerFactory(activity,true,  () -> openBrakeFluidScreen(activity));
        return factory.getListenerFor(phenotype, getStatus(), getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID);
    }

    @Override
    public boolean isDataValid() {
        return getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
    }

    @Override
    public String getTitle() {
        return AppResources.getString(R.string.VehicleStatus_BrakeFluid);
    }

    @Override
    int getNoDataResId() {
        // Used by getStatusText for the non-warning case, so it is the OK text rather than a
        // no-data text.
        return R.string.VehicleStatus_WarningLamp_Ok;
    }

    @Override
    String getItemStatusText() {
        return super.getStatusText(R.string.VehicleStatus_WarningLamp_Low);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_BrakeFluid_Short;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_brake_fluid;
    }

    @Override
    int getActiveIconRes() {return R.drawable.icon_dash_brake_fluid_warning;}
}
