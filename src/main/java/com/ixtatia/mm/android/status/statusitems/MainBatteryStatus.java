/*
 * Shows the low-battery tile by feeding the vehicle's low-battery warning attribute into the
 * collapsible base item at construction, passing the same attribute as both arguments. getStatus
 * then maps that warning to WARNING when true and NORMAL when false. A missing status, a failed
 * base validity check or a null value gives UNKNOWN.
 */
package com.ixtatia.mm.android.status.statusitems;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

public class MainBatteryStatus extends CollapsibleStatusItem {

    public MainBatteryStatus(CompositeVehicle vehicle, Phenotype phenotype) {
        super(vehicle, phenotype);
        super.updateWithAttribute(vehicle.getWarningLowBattery(), vehicle.getWarningLowBattery());
    }

    @Override
    public VehicleAttribute.VehicleAttributeStatus getAttributeStatus() {
        // statuses is base-class state filled by updateWithAttribute; while it is null this
        // returns null, and getStatus turns that into UNKNOWN.
        if (super.statuses == null) {
            return null;
        }
        return vehicle.getWarningLowBattery().getStatus();
    }

    @Override
    public Status getStatus() {
        // A missing status, a failed isAttributeStatusValid check or a missing value all give UNKNOWN. A true
        // low-battery warning gives WARNING, and false gives NORMAL.
        if (getAttributeStatus() == null || !isAttributeStatusValid() || vehicle.getWarningLowBattery().getValue() == null) {
            return Status.UNKNOWN;
        }
        return vehicle.getWarningLowBattery().getValue() ? Status.WARNING : Status.NORMAL;
    }

    @Override
    int getNoDataResId() {
        // The fallback text resource is the normal-battery string, not a generic no-data string.
        return R.string.VehicleStatus_Battery_Normal;
    }

    @Override
    String getItemStatusText() {
        // The low-battery string goes to the base class's getStatusText, which decides the text to
        // display.
        return super.getStatusText(R.string.VehicleStatus_Battery_Low);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_Battery;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_battery;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_battery_warning;
    }

}
