/*
 * Dashboard tile for the windows, whose warning state means the vehicle's windows-closed reading
 * says they are not closed. The constructor negates that reading when it is valid. It turns
 * invalid, unsigned or absent readings into null, which leaves the warning state unknown. The same
 * reading's availability is passed along with it. The header reuses the top label, and the
 * subheader feeds the bottom label, so every line of text follows the same open or closed choice.
 */
package com.ixtatia.mm.android.status.statuus;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class WindowStatus extends CollapsibleStatusItem {

    public WindowStatus(CompositeVehicle vehicle) {
        super(vehicle,
                vehicle.windowsClosed().enumerate(new StatusAvailability.StatusAvailabilityEnumeration<Boolean, Boolean>() {
                    @Override
                    public Boolean valid(@NonNull Boolean windowsAreClosed) {
                        return !windowsAreClosed;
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
                }),
                Collections.singletonList(vehicle.windowsClosed().getAvailability()));
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_windows_closed;
    }

    @Override
    public int getWarningDrawableId() {
        return R.drawable.icon_dash_windows_open_warning;
    }

    @Override
    public int getWhiteWarningDrawableId() {
        return R.drawable.icon_dash_windows_open;
    }

    @Override
    public String getTopLabel() {
        return AppResources.getString(R.string.VehicleStatus_Windows);
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Override
    public String getHeader() {
        return getTopLabel();
    }

    @Override
    public String getSubHeader() {
        // The base subheader method receives the open text in warning state and the closed text
        // otherwise.
        return super.getSubHeader(getStatus().isWarning() ? AppResources.getString(R.string.VehicleStatus_Windows_Open) : AppResources.getString(R.string.VehicleStatus_Windows_Closed));
    }

    @Override
    public String getIconText() {
        return null;
    }
}
