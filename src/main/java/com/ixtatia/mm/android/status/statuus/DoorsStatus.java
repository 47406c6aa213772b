/*
 * Builds the doors tile. The warning flag is derived by enumerating the vehicle's doors-closed
 * value, and the same value's availability is given to the base class. Header, bottom label and
 * top label all reuse the doors title or the open/closed sub-header.
 */
package com.ixtatia.mm.android.status.statuus;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class DoorsStatus extends CollapsibleStatusItem
{
    public DoorsStatus(CompositeVehicle vehicle)
    {
        // Warning means "not closed", e.g. doorsClosed=false gives true; the three non-valid cases
        // pass null as the Boolean warning flag.
        super(vehicle, vehicle.doorsClosed().enumerate(new StatusAvailability.StatusAvailabilityEnumeration<Boolean, Boolean>() {
            @Override
            public Boolean valid(@NonNull Boolean doorsClosed) {
                return !doorsClosed;
            }

            @Override
            public Boolean invalid() {
                return null;
            }

            @Override
            public Boolean notSigned() {
                return null;
            }

            @Override
            public Boolean notPresent() {
                return null;
            }
        }), Collections.singletonList(vehicle.doorsClosed().getAvailability()));
    }

    @Override
    public int getNormalDrawableId()
    {
        return R.drawable.icon_dash_doors_closed;
    }

    @Override
    public int getWarningDrawableId()
    {
        return R.drawable.icon_dash_doors_open_warning;
    }

    /**
     * Plain open-doors icon, separate from the warning variant above.
     */
    @Override
    public int getWhiteWarningDrawableId() {
        return R.drawable.icon_dash_doors_open;
    }

    @Override
    public String getTopLabel()
    {
        return AppResources.getString(R.string.VehicleStatus_Doors);
    }

    @Override
    public String getBottomLabel()
    {
        return getSubHeader();
    }

    @Override
    public String getHeader()
    {
        return getTopLabel();
    }

    @Override
    public String getSubHeader()
    {
        // Open or closed text is picked from the status's warning flag and wrapped by the base
        // class.
        return super.getSubHeader(getStatus().isWarning()
                ? AppResources.getString(R.string.VehicleStatus_Doors_Open)
                : AppResources.getString(R.string.VehicleStatus_Doors_Closed));
    }

    @Override
    public String getIconText() {
        return null;
    }
}
