/*
 * Brake fluid warning item: the vehicle's brake fluid warning flag and its single availability
 * value go to the parent's status logic, and this class supplies the icons and texts.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;

import java.util.Collections;

import static com.ixtatia.mm.android.util.AppResources.getString;

public class BrakeFluidStatus extends CollapsibleStatusItem {

    public BrakeFluidStatus(CompositeVehicle vehicle) {
        super(vehicle, vehicle.isWarningBrakeFluid(),
                Collections.singletonList(vehicle.getAvailability().getWarningBrakeFluid()));
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_brake_fluid;
    }

    @Override
    public int getWarningDrawableId() {
        return R.drawable.icon_dash_brake_fluid_warning;
    }

    @Override
    public String getTopLabel() {
        return getString(R.string.VehicleStatus_BrakeFluid_Short);
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Override
    public String getHeader() {
        return getString(R.string.VehicleStatus_BrakeFluid);
    }

    @Override
    public String getSubHeader() {
        // The warning or normal text is only a default. The parent's getSubHeader(String) may
        // replace it, which in BaseStatusItem happens when the service is not signed or there is
        // no data.
        final String normalSubHeader = getStatus().isWarning() ?
                getString(R.string.VehicleStatus_Warning) :
                getString(R.string.VehicleStatus_BrakeFluid_Normal);

        return super.getSubHeader(normalSubHeader);
    }

    @Override
    public String getIconText() {
        return null;
    }

}
