/*
 * Dashboard tile for the trunk, or the tailgate on V-Class vehicles, whose warning state means the
 * trunk is open. The constructor negates the vehicle's closed flag and keeps null as null, so an
 * unknown state stays unknown. It passes the trunk availability alongside that flag. Icons and
 * labels check for V-Class each time they are asked for.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class TrunkStatus extends CollapsibleStatusItem {

    public TrunkStatus(CompositeVehicle vehicle) {
        // Example: closed true gives warning false, and closed false gives warning true.
        super(vehicle,
                vehicle.isTrunkClosed() == null ? null : !vehicle.isTrunkClosed(),
                Collections.singletonList(vehicle.getAvailability().getTrunkClosed()));
    }

    @Override
    public int getNormalDrawableId() {
        return vehicle.isVClass() ? R.drawable.icon_dash_trunk_close_vclass : R.drawable.icon_dash_trunk_closed;
    }

    @Override
    public int getWarningDrawableId() {
        return vehicle.isVClass() ? R.drawable.icon_dash_trunk_open_vclass_warning : R.drawable.icon_dash_trunk_open_warning;
    }

    @Override
    public int getWhiteWarningDrawableId() {
        return vehicle.isVClass() ? R.drawable.icon_dash_trunk_open_vclass : R.drawable.icon_dash_trunk_open;
    }

    @Override
    public String getTopLabel() {
        return vehicle.isVClass() ? AppResources.getString(R.string.VehicleStatus_Tailgate) : AppResources.getString(R.string.VehicleStatus_Trunk_Short);
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Override
    public String getHeader() {
        return vehicle.isVClass() ? AppResources.getString(R.string.VehicleStatus_Tailgate) : AppResources.getString(R.string.VehicleStatus_Trunk);
    }

    @Override
    public String getSubHeader() {
        // The open or closed text is picked from the current status and handed to the base class
        // to finish the subheader.
        return super.getSubHeader(getStatus().isWarning() ? AppResources.getString(R.string.VehicleStatus_Trunk_Open) : AppResources.getString(R.string.VehicleStatus_Trunk_Closed));
    }

    @Override
    public String getIconText() {
        return null;
    }
}
