/*
 * Base for status tiles that never collapse and report no warning count. It also offers a helper
 * that maps a feature's on/off state onto a tile status, using flags for whether the feature is
 * enabled, read-only, or a warning when active.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusAvailability;

import java.util.List;

public abstract class UncollapsibleStatusItem extends BaseStatusItem {
    @Deprecated
    UncollapsibleStatusItem(CompositeVehicle vehicle) {
        super(vehicle);
    }

    public UncollapsibleStatusItem(CompositeVehicle vehicle, Boolean isWarning, List<VehicleAvailability.Availability> availabilities) {
        super(vehicle, isWarning, availabilities);
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    /**
     * Returns null instead of a count for these single tiles.
     */
    @Override
    public String getNumOfWarnings() {
        return null;
    }

    /**
     * When the feature is not enabled, availability is not consulted: readOnly gives READ_ONLY,
     * otherwise DISABLED. When it is enabled, a valid state is mapped and any unavailable state
     * gives DISABLED. Example: enabled true, warningWhenActive false and DEACTIVATED gives
     * WARNING; with warningWhenActive true the same state gives NORMAL.
     */
    public Status getStatus(StatusAvailability<CompositeVehicle.FeatureState> statusAvailability,
                            final boolean enabled,
                            final boolean readOnly,
                            final boolean warningWhenActive) {
        return enabled ? statusAvailability.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<Status, CompositeVehicle.FeatureState>() {
            @Override
            public Status valid(CompositeVehicle.FeatureState value) {
                Status status;
                switch (value) {
                    case ACTIVATED:
                        status = warningWhenActive ? Status.WARNING : Status.NORMAL;
                        break;
                    case DEACTIVATED:
                        status = warningWhenActive ? Status.NORMAL : Status.WARNING;
                        break;
                    // Both transitional states show as in progress, whatever warningWhenActive is.
                    case ACTIVATING:
                    case DEACTIVATING:
                        status = Status.IN_PROCESS;
                        break;
                    // Any feature state not listed above makes this throw rather than guess a
                    // status.
                    default:
                        throw new IllegalArgumentException();
                }

                return status;
            }

            @Override
            public Status invalid() {
                return Status.DISABLED;
            }

            @Override
            public Status notSigned() {
                return Status.DISABLED;
            }

            @Override
            public Status notPresent() {
                return Status.DISABLED;
            }
        }) : readOnly ? Status.READ_ONLY : Status.DISABLED;
    }
}
