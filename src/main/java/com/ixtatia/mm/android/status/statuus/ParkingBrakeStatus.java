/*
 * Parking-brake entry built on CollapsibleStatusItem, with the brake state as the warning flag and
 * its single availability. The inherited warning status only chooses the On or Off sub-header,
 * because getStatus is overridden to turn WARNING into NORMAL. Both icon getters return the same
 * parking-brake icon.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class ParkingBrakeStatus extends CollapsibleStatusItem {

    public ParkingBrakeStatus(CompositeVehicle vehicle) {
        super(
            vehicle,
            vehicle.getParkingBrakeStatus(),
            Collections.singletonList(vehicle.getAvailability().getParkingBrakeStatus())
        );
    }

    @Override
    public String getHeader() {
        // The header delegates to the top label, the reverse of the sibling classes. getTopLabel
        // must not call getHeader, or the two would recurse.
        return getTopLabel();
    }

    @Override
    public String getSubHeader() {
        // Calls super.getStatus() on purpose: the overridden getStatus never returns WARNING, so
        // using it here would always show Off.
        return super.getSubHeader(super.getStatus().isWarning()
                ? AppResources.getString(R.string.VehicleStatus_ParkingBrake_On)
                : AppResources.getString(R.string.VehicleStatus_ParkingBrake_Off));
    }

    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_parking_brake;
    }

    @Override
    public int getWarningDrawableId() {
        return getNormalDrawableId();
    }

    @Override
    public String getTopLabel() {
        return AppResources.getString(R.string.VehicleStatus_ParkingBrake);
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    // A warning status is reported as normal
    @Override
    public Status getStatus() {
        Status status = super.getStatus();

        // Other statuses from the superclass pass through unchanged. As a result, the presenter
        // never colours this label with the warning colour or brightens its sub-header for a
        // warning.
        if (status.isWarning()) {
            status = Status.NORMAL;
        }

        return status;
    }

}
