/*
 * Battery entry built on CollapsibleStatusItem. The constructor passes the vehicle's low-battery
 * warning flag and that flag's single availability to the superclass, and this class supplies
 * fixed icons, a header, and a sub-header chosen by whether the status is a warning.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Arrays;

public class MainBatteryStatus extends CollapsibleStatusItem {

    public MainBatteryStatus(CompositeVehicle vehicle) {
        // The availability list holds exactly one element, the low-battery warning availability.
        super(
            vehicle,
            vehicle.isWarningLowBattery(),
            Arrays.asList(new VehicleAvailability.Availability[]{vehicle.getAvailability().getWarningLowBattery()})
        );
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_battery;
    }

    @Override
    public int getWarningDrawableId() {
        return R.drawable.icon_dash_battery_warning;
    }

    @Override
    public String getTopLabel() {
        return getHeader();
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Override
    public String getHeader() {
        return AppResources.getString(R.string.VehicleStatus_Battery);
    }

    @Override
    public String getSubHeader() {
        // Picks the Warning or Normal text from the inherited status and passes it to the
        // superclass, which builds the final sub-header.
        return super.getSubHeader(getStatus().isWarning() ?
                AppResources.getString(R.string.VehicleStatus_Warning) :
                AppResources.getString(R.string.VehicleStatus_Battery_Normal));
    }

    @Override
    public String getIconText() {
        return null;
    }

}
