/*
 * Shows the coolant-level tile. Its warning state comes straight from the vehicle's low-coolant
 * flag, and the low-coolant availability is the only one given to the base class. Text is fixed
 * except the sub-header, which the bottom label reuses.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class CoolantStatus extends CollapsibleStatusItem
{
    public CoolantStatus(CompositeVehicle vehicle)
    {
        // The low-coolant flag becomes the base class's warning flag, which drives
        // getStatus().isWarning() below.
        super(vehicle, vehicle.isWarningCoolantLevelLow(), Collections.singletonList(
                vehicle.getAvailability().getWarningCoolantLevelLow()));
    }

    @Override
    public int getNormalDrawableId()
    {
        return R.drawable.icon_dash_coolant;
    }

    @Override
    public int getWarningDrawableId()
    {
        return R.drawable.icon_dash_coolant_warning;
    }

    @Override
    public String getTopLabel()
    {
        return AppResources.getString(R.string.VehicleStatus_Coolant_Short);
    }

    @Override
    public String getBottomLabel()
    {
        return getSubHeader();
    }

    @Override
    public String getHeader()
    {
        return AppResources.getString(R.string.VehicleStatus_Coolant);
    }

    @Override
    public String getSubHeader()
    {
        // Chooses warning or normal text from the current status and lets the base class wrap it.
        return super.getSubHeader(getStatus().isWarning()
                ? AppResources.getString(R.string.VehicleStatus_Warning)
                : AppResources.getString(R.string.VehicleStatus_Coolant_Normal));
    }

    @Override
    public String getIconText() {
        return null;
    }
}
