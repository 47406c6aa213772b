/*
 * Shows the parking-brake tile from the vehicle's parking-brake attribute, which the base item
 * evaluates as a boolean. A base WARNING, meaning the brake is on, is shown as NORMAL, so only the
 * text tells on from off. A NOT_RECEIVED attribute disables the tile and makes its fallback text
 * no data.
 */
package com.ixtatia.mm.android.status.statusitems;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

public class ParkingBrakeStatus extends CollapsibleStatusItem {
    public ParkingBrakeStatus(CompositeVehicle vehicle, Phenotype phenotype) {
        super(vehicle, phenotype);
        super.updateBoolean(vehicle.getParkingBrakeStatus(), vehicle.getParkingBrakeStatus());
    }

    private boolean isStatusNotReceived() {
        return this.vehicle.getParkingBrakeStatus().getStatus() != null && this.vehicle.getParkingBrakeStatus().getStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_RECEIVED;
    }

    @Override
    public Status getStatus() {
        // Non-activated phenotypes report NORMAL rather than a disabled or unknown status.
        if (phenotype != Phenotype.ACTIVATED) {
            return Status.NORMAL;
        }
        StatusItem.Status currentStatus = super.getStatus();
        // Remapping WARNING keeps an applied brake from being highlighted, while other base
        // statuses pass through.
        return currentStatus.isWarning() ? Status.NORMAL : currentStatus;
    }

    @Override
    public boolean isEnabled() {
        return !isStatusNotReceived() && super.isEnabled();
    }

    @Override
    int getNoDataResId() {
        if (isStatusNotReceived()) {
            return R.string.Global_NoData;
        }
        // This uses super.getStatus because the override never returns a warning; calling
        // getStatus here would always select the Off text.
        return super.getStatus().isWarning() ? R.string.VehicleStatus_ParkingBrake_On : R.string.VehicleStatus_ParkingBrake_Off;
    }

    @Override
    String getItemStatusText() {
        return super.getStatusText(R.string.VehicleStatus_ParkingBrake_Off);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_ParkingBrake;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_parking_brake;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_parking_warning;
    }
}
