/*
 * Builds the door-lock tile of the status screen from the vehicle's lock attribute, the feature
 * phenotype and a door-status poller. The constructor captures the lock attribute and the battery
 * value once, and every later method reads those captured values. With an activated phenotype and
 * valid lock data, getStatus and getItemStatusText go through the base class's
 * getStatusForAttribute and getTextForAttribute, which call back into getPollStatus and
 * getPollText with the door-status poller. A lock or unlock command that the poller reports as
 * still running takes precedence over the stored locked value. A battery state of 2 disables the
 * tile and turns its click into the critical-battery dialog.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.DoorStatusActivity;
import com.ixtatia.mm.android.vha.polling.DoorStatusCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

public class LockStatus extends PollableStatusItem {

    /**
     * May be null; every method treats a null attribute as no data rather than dereferencing it.
     */
    private final VehicleAttribute<Boolean> lockAttribute;
    private DoorStatusCommandStatePoller doorStatusPoller;
    /**
     * Assigned only in the constructor, so the critical-battery checks in getClickListener and
     * isEnabled keep the value read when the item was built.
     */
    private int batteryState;


    public LockStatus(CompositeVehicle vehicle, Phenotype phenotype,
            DoorStatusCommandStatePoller doorStatusCommandStatePoller) {
        super(vehicle, phenotype);
        this.doorStatusPoller = doorStatusCommandStatePoller;
        this.lockAttribute = vehicle.getVehicleLockStatus();
        this.batteryState = getBatteryValue(vehicle);
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // battery state 2: battery critical, show a dialog instead of the door status
        if (phenotype == Phenotype.ACTIVATED && batteryState == 2) {
            return view -> new ServiceDialogFactory().showDialog(activity,
                    AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                    AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        }
        // Otherwise ClickHandlerFactory gets the door-status launcher with the phenotype, the
        // current status and whether the lock attribute is VALID, and decides from these which
        // listener to hand back.
        return new ClickHandlerFactory(activity, true, () -> DoorStatusActivity.start(activity, vehicle.getVin()))
                .getListenerFor(phenotype, getStatus(),
                        getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID);
    }

    @Override
    public VehicleAttribute.VehicleAttributeStatus getAttributeStatus() {
        // A missing attribute reports INVALID, so getClickListener also passes false as the
        // validity flag.
        return lockAttribute == null ? VehicleAttribute.VehicleAttributeStatus.INVALID : lockAttribute.getStatus();
    }

    @Override
    protected Status getPollStatus(VehicleCommandStatePoller poller) {
        // The running-command check comes first, so a lock command in flight shows IN_PROCESS even
        // when no lock value exists yet; after that, true means locked (NORMAL) and false means
        // unlocked (WARNING).
        CompositeVehicle.FeatureState doorLockFeatureState = poller.getFeatureState(vehicle.getVin());
        if (doorLockFeatureState != null && (doorLockFeatureState == CompositeVehicle.FeatureState.ACTIVATING
                || doorLockFeatureState == CompositeVehicle.FeatureState.DEACTIVATING)) {
            return Status.IN_PROCESS;
        } else if (lockAttribute == null || lockAttribute.getValue() == null) {
            return Status.DISABLED;
        } else if (lockAttribute.getValue()) {
            return Status.NORMAL;
        } else {
            return Status.WARNING;
        }
    }

    @Override
    protected String getPollText(VehicleCommandStatePoller poller) {
        CompositeVehicle.FeatureState doorLockFeatureState = poller.getFeatureState(vehicle.getVin());
        int resId;
        // Both branches end in the same no-data and locked/unlocked choice. A known poller state
        // only adds the locking and unlocking texts, so an ACTIVATING state over an unlocked value
        // reads "Locking" rather than "Unlocked".
        if (doorLockFeatureState != null) {
            if (doorLockFeatureState == CompositeVehicle.FeatureState.ACTIVATING) {
                resId = R.string.VehicleStatus_DoorLocks_Locking_Short;
            } else if (doorLockFeatureState == CompositeVehicle.FeatureState.DEACTIVATING) {
                resId = R.string.VehicleStatus_DoorLocks_Unlocking_Short;
            } else if (lockAttribute == null || lockAttribute.getValue() == null) {
                resId = R.string.Global_NoData;
            } else {
                resId = lockAttribute.getValue() ? R.string.VehicleStatus_DoorLocks_Locked : R.string.VehicleStatus_DoorLocks_Unlocked;
            }
        } else {
            if (lockAttribute == null || lockAttribute.getValue() == null) {
                resId = R.string.Global_NoData;
            } else {
                resId = lockAttribute.getValue() ? R.string.VehicleStatus_DoorLocks_Locked : R.string.VehicleStatus_DoorLocks_Unlocked;
            }
        }
        return AppResources.getString(resId);
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_dash_unlocking;
    }

    @Override
    public StatusItem.Status getStatus() {
        // Only an activated phenotype with an attribute consults the poller, and even then a
        // non-VALID attribute status yields DISABLED through getStatusForAttribute.
        if (phenotype == Phenotype.ACTIVATED && lockAttribute != null) {
            return getStatusForAttribute(doorStatusPoller, lockAttribute.getStatus());
        }
        if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
            return StatusItem.Status.UNKNOWN;
        }
        return StatusItem.Status.DISABLED;
    }

    @Override
    public boolean isEnabled() {
        // Both a critical battery and any non-activated phenotype switch the tile off.
        return !(batteryState == 2) && phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public boolean isDataValid() {
        return lockAttribute != null && lockAttribute.isValid() && phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public int getAlertIconResId() {
        return R.drawable.icon_dash_unlocking;
    }

    @Override
    int getNoDataResId() {
        return R.string.Global_NoData;
    }

    @Override
    String getItemStatusText() {
        // The unknown-message phenotype shows no data, and every other non-activated phenotype
        // shows the availability-not-signed text.
        if (phenotype != Phenotype.ACTIVATED) {
            if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
                return AppResources.getString(R.string.Global_NoData);
            }
            return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        }
        // INVALID stops here. Other non-VALID statuses still reach getTextForAttribute, which also
        // answers with no data for anything but VALID.
        if (lockAttribute == null || lockAttribute.getStatus() == VehicleAttribute.VehicleAttributeStatus.INVALID) {
            return AppResources.getString(R.string.Global_NoData);
        }

        return getTextForAttribute(doorStatusPoller, lockAttribute.getStatus());
    }


    @Override
    int getShortTitleResId() {
        return R.string.DoorLockStrategy_DoorLock;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_locked;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_unlocked_red;
    }

    /**
     * Uses the warning background while valid lock data reports the vehicle as unlocked.
     *
     * @return The background resource id
     */
    public int getButtonBackgroundRes() {
        return lockAttribute != null
                && lockAttribute.isValid()
                && phenotype == Phenotype.ACTIVATED
                && !lockAttribute.getValidOrDefault(false)
                ? R.drawable.button_dash_empty_warning : R.drawable.button_dash_empty;
    }

}
