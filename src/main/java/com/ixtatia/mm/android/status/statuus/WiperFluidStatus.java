/*
 * Dashboard tile for washer fluid that uses the vehicle's wash-water warning flag directly as its
 * warning state, with no negation or null mapping. It pairs that flag with the flag's own
 * availability. Labels come from fixed strings. The subheader, which the bottom label reuses,
 * chooses low or normal text from the current status.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class WiperFluidStatus extends CollapsibleStatusItem {

    public WiperFluidStatus(CompositeVehicle vehicle) {
        super(vehicle,
                vehicle.isWarningWashWater(),
                Collections.singletonList(vehicle.getAvailability().getWarningWashWater()));
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_window_washer;
    }

    @Override
    public int getWarningDrawableId() {
        return R.drawable.icon_dash_window_washer_warning;
    }

    @Override
    public String getTopLabel() {
        return AppResources.getString(R.string.VehicleStatus_WasherFluid_Short);
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Override
    public String getHeader() {
        return AppResources.getString(R.string.VehicleStatus_WasherFluid);
    }

    @Override
    public String getSubHeader() {
        // Low text in warning state, normal text otherwise, then finished by the base class.
        return super.getSubHeader(getStatus().isWarning() ? AppResources.getString(R.string.VehicleStatus_WasherFluid_Low) : AppResources.getString(R.string.VehicleStatus_WasherFluid_Normal));
    }

    @Override
    public String getIconText() {
        return null;
    }
}
