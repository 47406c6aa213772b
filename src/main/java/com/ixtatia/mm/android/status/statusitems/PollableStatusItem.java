/*
 * Base for status items whose state a remote command can change, with progress tracked by a
 * VehicleCommandStatePoller. Subclasses supply getPollStatus and getPollText.
 * getStatusForAttribute and getTextForAttribute consult them only when the given attribute status
 * is VALID, otherwise returning DISABLED or the no-data string. Items built on this class are
 * never compact and report no details.
 */
package com.ixtatia.mm.android.status.statusitems;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

public abstract class PollableStatusItem extends BaseStatusItem {

    PollableStatusItem(CompositeVehicle vehicle, @Nullable Phenotype phenotype) {
        super(vehicle, phenotype);
    }

    protected abstract Status getPollStatus(VehicleCommandStatePoller poller);

    protected Status getStatusForAttribute(VehicleCommandStatePoller poller, VehicleAttribute.VehicleAttributeStatus status) {
        // For example, a NOT_RECEIVED status returns DISABLED without querying the poller, so
        // getPollStatus can assume valid attribute data.
        return status == VehicleAttribute.VehicleAttributeStatus.VALID ? getPollStatus(poller) : Status.DISABLED;
    }

    protected abstract String getPollText(VehicleCommandStatePoller poller);

    protected String getTextForAttribute(VehicleCommandStatePoller poller, VehicleAttribute.VehicleAttributeStatus status) {
        // Same guard as getStatusForAttribute: getPollText runs only for VALID data, and every
        // other status yields the no-data string.
        return status == VehicleAttribute.VehicleAttributeStatus.VALID ? getPollText(poller)
                : AppResources.getString(R.string.Global_NoData);
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    @Override
    public boolean hasDetails() {
        return false;
    }
}
