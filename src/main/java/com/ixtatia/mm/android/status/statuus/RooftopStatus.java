/*
 * Rooftop entry built on CollapsibleStatusItem. The warning flag comes from the rooftop status's
 * isWarning, or is null when the vehicle reports no rooftop status. A separate field keeps the
 * rooftop status, defaulting to CLOSED_AND_LOCKED, and that field drives the Open or Closed
 * sub-header text.
 */
package com.ixtatia.mm.android.status.statuus;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.Vehicle;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class RooftopStatus extends CollapsibleStatusItem {

    private final Vehicle.RooftopStatus rooftopStatus;

    public RooftopStatus(CompositeVehicle vehicle) {
        super(
            vehicle,
            vehicle.getRooftopStatus() == null ? null : vehicle.getRooftopStatus().isWarning(),
            Collections.singletonList(vehicle.getAvailability().getRooftopStatus())
        );
        // A missing rooftop status is stored as CLOSED_AND_LOCKED, so it shows the Closed text
        // even though the superclass got a null warning flag.
        rooftopStatus = vehicle.getRooftopStatus() == null ? Vehicle.RooftopStatus.CLOSED_AND_LOCKED : vehicle.getRooftopStatus();
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_roof_top;
    }

    @Override
    public int getWarningDrawableId() {
        return R.drawable.icon_dash_roof_top_warning;
    }

    @Override
    public String getTopLabel() {
        return getHeader();
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Nullable
    private String getLabel() {
        final String label;
        // UNLOCKED and OPEN_AND_LOCKED both read as Open. Any other constant leaves the label
        // null, and that null is still passed to the superclass's getSubHeader.
        switch (rooftopStatus) {
            case UNLOCKED:
                label = AppResources.getString(R.string.VehicleStatus_Rooftop_Open);
                break;
            case OPEN_AND_LOCKED:
                label = AppResources.getString(R.string.VehicleStatus_Rooftop_Open);
                break;
            case CLOSED_AND_LOCKED:
                label = AppResources.getString(R.string.VehicleStatus_Rooftop_Closed);
                break;
            default:
                label = null;
        }
        return label;
    }

    @Override
    public String getHeader() {
        return AppResources.getString(R.string.VehicleStatus_Rooftop);
    }

    @Override
    public String getSubHeader() {
        return super.getSubHeader(getLabel());
    }

    @Override
    public String getIconText() {
        return null;
    }


}
