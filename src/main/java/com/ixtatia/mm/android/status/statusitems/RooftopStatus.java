/*
 * Shows whether the vehicle's rooftop is open or closed as a collapsible status item. The
 * constructor hands the superclass an open/closed flag, with the rooftop attribute as its status
 * source, and keeps the raw rooftop enum for building text. The text is the cached text when one
 * exists; otherwise it is worked out from validity checks and the stored enum.
 */
package com.ixtatia.mm.android.status.statusitems;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.IValueWithVehicleAttributeStatus;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

public class RooftopStatus extends CollapsibleStatusItem {

    private final DynamicVehicleData.RooftopStatus rooftopStatus;

    public RooftopStatus(CompositeVehicle vehicle, Phenotype phenotype) {
        super(vehicle, phenotype);
        // The value passed is isOpen() only when both the attribute and its value exist; otherwise
        // it is null.
        super.setValueWithStatuses(vehicle.getRooftopStatus() != null && vehicle.getRooftopStatus().getValue() != null ? vehicle.getRooftopStatus().getValue().isOpen() : null, new IValueWithVehicleAttributeStatus[]{vehicle.getRooftopStatus()});
        // An absent attribute defaults to CLOSED_AND_LOCKED, while an attribute whose value is
        // null leaves this field null.
        this.rooftopStatus = vehicle.getRooftopStatus() == null ? DynamicVehicleData.RooftopStatus.CLOSED_AND_LOCKED : vehicle.getRooftopStatus().getValue();
    }

    @Nullable
    private String getRooftopStatusText() {
        // Any one of these conditions is enough to show no data instead of an open or closed
        // state.
        boolean valueIsInvalid = getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.INVALID ||
            getStatus() == StatusItem.Status.UNKNOWN ||
            rooftopStatus == null ||
            !vehicle.getRooftopStatus().isValid()
            ;

        if (valueIsInvalid) {
            return AppResources.getString(R.string.Global_NoData);
        } else {
            // UNLOCKED and OPEN_AND_LOCKED both read as open. An enum constant not listed here
            // ends up returning null.
            switch (rooftopStatus) {
                case UNLOCKED:
                    return AppResources.getString(R.string.VehicleStatus_Rooftop_Open);
                case OPEN_AND_LOCKED:
                    return AppResources.getString(R.string.VehicleStatus_Rooftop_Open);
                case CLOSED_AND_LOCKED:
                    return AppResources.getString(R.string.VehicleStatus_Rooftop_Closed);
            }
        }
        return null;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_roof_top;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_roof_top_warning;
    }

    @Override
    int getNoDataResId() {
        return 0;
    }

    @Override
    String getItemStatusText() {
        // A non-empty cached text always wins over the freshly computed text.
        if (!getCachedText().equals("")) return getCachedText();
        return getRooftopStatusText();
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_Rooftop;
    }
}
