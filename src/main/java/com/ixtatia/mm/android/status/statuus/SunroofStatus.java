/*
 * Sunroof entry built on CollapsibleStatusItem. An open sunroof is passed as the warning flag, or
 * null when the vehicle reports no sunroof status, together with the sunroof's single
 * availability. Fixed icons and labels are supplied, and the sub-header reads Open or Closed by
 * the inherited warning status.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class SunroofStatus extends CollapsibleStatusItem {

    public SunroofStatus(CompositeVehicle vehicle) {
        super(
            vehicle,
            vehicle.getSunroofStatus() == null ? null : vehicle.getSunroofStatus().isOpen(),
            Collections.singletonList(vehicle.getAvailability().getSunroofStatus())
        );
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_sunroof;
    }

    @Override
    public int getWarningDrawableId() {
        return R.drawable.icon_dash_sunroof_warning;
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
        return AppResources.getString(R.string.VehicleStatus_Sunroof);
    }

    @Override
    public String getSubHeader() {
        // getStatus is not overridden here, so an open sunroof both counts as a warning for the
        // presenter and selects the Open text.
        return super.getSubHeader(getStatus().isWarning() ?
                AppResources.getString(R.string.VehicleStatus_Sunroof_Open) :
                AppResources.getString(R.string.VehicleStatus_Sunroof_Closed));
    }

    @Override
    public String getIconText() {
        return null;
    }
}
