/*
 * Builds the door-lock entry of the vehicle status list from the vehicle's door-lock
 * StatusAvailability, which is fetched once in the constructor. Each getter passes that value
 * through an enumeration visitor with valid, invalid, notSigned and notPresent cases, which turns
 * the lock state into a Status, an icon, a sub-header string or an availability. getStatus first
 * checks the vehicle's services, and without remote door control it returns READ_ONLY or DISABLED
 * without reading the lock state. Click handling and hasLeafActivity both depend on the
 * availability not being INVALID.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.Vehicle;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.CompositeVehicle.FeatureState;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.Options;
import com.ixtatia.mm.android.vha.DoorStatusActivity;

import java.util.Map;

public class LockStatus implements StatusItem {

    private final CompositeVehicle vehicle;
    private final StatusAvailability<FeatureState> lockStatus;

    public LockStatus(CompositeVehicle vehicle) {
        this.vehicle = vehicle;
        // The lock status is read from the vehicle only here. Every getter below works on this
        // field rather than asking the vehicle again.
        lockStatus = vehicle.doorLockStatus();
    }

    @Override
    public boolean isAvailabilityValid() {
        // Goes through getAvailability, so it uses the same enumeration that the rest of the class
        // uses for availability.
        return getAvailability() == VehicleAvailability.Availability.VALID;
    }

    @Override
    public Status getStatus() {
        boolean isDisabledReadOnly = false;
        final Map<Vehicle.ServiceType, Boolean> services = vehicle.services();
        // Map.get returns null for a service the vehicle does not list, and false is passed to
        // Options.orSome as the fallback.
        boolean isDoorControlEnabled = Options.orSome(services.get(Vehicle.ServiceType.REMOTE_DOOR_CONTROL), false);
        boolean isRemoteStatusEnabled = Options.orSome(services.get(Vehicle.ServiceType.REMOTE_STATUS), false);
        // Read-only means the vehicle reports remote status but not remote door control. For
        // example, door control false and remote status true gives READ_ONLY, while both false
        // gives DISABLED.
        if (!isDoorControlEnabled && isRemoteStatusEnabled) {
            isDisabledReadOnly = true;
        }

        // The lock state is consulted only when door control is enabled. Every case except valid
        // comes from DefaultFeatureStateToStatusEnumeration.
        return isDoorControlEnabled ?
            lockStatus.enumerate(new DefaultFeatureStateToStatusEnumeration() {
                @Override
                public Status valid(@NonNull FeatureState value) {
                    final Status status;
                    // A locked door (ACTIVATED) is NORMAL, an unlocked door is flagged as WARNING,
                    // and both transitions map to IN_PROCESS. Any other FeatureState throws
                    // IllegalArgumentException.
                    switch (value) {
                        case ACTIVATED:
                            status = Status.NORMAL;
                            break;
                        case DEACTIVATED:
                            status = Status.WARNING;
                            break;
                        case ACTIVATING:
                        case DEACTIVATING:
                            status = Status.IN_PROCESS;
                            break;
                        default:
                            throw new IllegalArgumentException();

                    }
                    return status;
                }
            }) :
            (isDisabledReadOnly ? Status.READ_ONLY : Status.DISABLED);
    }

    public int getNormalDrawableId() {
        // Only a settled ACTIVATED state shows the locked icon, so ACTIVATING still shows
        // unlocked. A notSigned lock status shows the locked icon, while invalid and notPresent
        // show the unlocked one.
        return lockStatus.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<Integer, FeatureState>() {
            @Override
            public Integer valid(FeatureState value) {
                final int drawableId;

                // valid door lock state
                if (FeatureState.ACTIVATED == value) {
                    drawableId = R.drawable.icon_dash_locked;
                } else {
                    drawableId = R.drawable.icon_dash_unlocked;
                }
                return drawableId;
            }

            @Override
            public Integer invalid() {
                return R.drawable.icon_dash_unlocked;
            }

            @Override
            public Integer notSigned() {
                return R.drawable.icon_dash_locked;
            }

            @Override
            public Integer notPresent() {
                return R.drawable.icon_dash_unlocked;
            }
        });
    }

    @Override
    public int getDashboardDrawableId() {
        // The dashboard and the status list share the same icon choice.
        return getNormalDrawableId();
    }

    @Override
    public int getStatusListDrawableId() {
        return getNormalDrawableId();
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
        return AppResources.getString(R.string.DoorLockStrategy_DoorLock);
    }

    @Override
    public String getSubHeader() {
        // The enumeration picks a string resource id, which AppResources then turns into text. The
        // transitional states use the short Locking and Unlocking strings.
        return AppResources.getString(
                lockStatus.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<Integer, FeatureState>() {
            @Override
            public Integer valid(@NonNull FeatureState value) {
                final Integer resourceId;
                switch (value) {
                    case ACTIVATED:
                        resourceId = R.string.VehicleStatus_DoorLocks_Locked;
                        break;
                    case DEACTIVATED:
                        resourceId = R.string.VehicleStatus_DoorLocks_Unlocked;
                        break;
                    case ACTIVATING:
                        resourceId = R.string.VehicleStatus_DoorLocks_Locking_Short;
                        break;
                    case DEACTIVATING:
                        resourceId = R.string.VehicleStatus_DoorLocks_Unlocking_Short;
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                return resourceId;
            }

            @Override
            public Integer invalid() {
                return R.string.Global_NoData;
            }

            @Override
            public Integer notSigned() {
                return R.string.VehicleStatus_AvailabilityNotSigned;
            }

            @Override
            public Integer notPresent() {
                return null;
            }
            }));
    }

    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public VehicleAvailability.Availability getAvailability() {
        return lockStatus.enumerate(new DefaultStatusAvailabilityToVehicleAvailabilityEnumeration());
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // The factory gets the VIN, a true flag and a Runnable that opens DoorStatusActivity for
        // this vehicle. make receives the current status and whether the availability is anything
        // other than INVALID.
        return new ClickHandlerFactory(activity, vehicle.getVin(), true, new Runnable() {
            @Override
            public void run() {
                DoorStatusActivity.launch(activity, vehicle.getVin());
            }
        }).make(getStatus(), getAvailability() != VehicleAvailability.Availability.INVALID);
    }

    @Override
    public boolean hasLeafActivity() {
        // Any availability except INVALID, including not-signed, counts as having a detail screen.
        return getAvailability() != VehicleAvailability.Availability.INVALID;
    }

    @Override
    public boolean isCollapsible() {
        // Unlike the CollapsibleStatusItem subclasses, this entry always reports itself as not
        // collapsible.
        return false;
    }

    @Override
    public String getNumOfWarnings() {
        return null;
    }

    @Override
    public StatusItemPresenter getPresenter() {
        // Builds a new presenter on each call. The presenter reads this item's status and
        // availability whenever it is asked.
        return new StatusItemPresenter(this);
    }
}
