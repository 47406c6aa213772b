/*
 * Base mapping from a feature's availability to a display status: subclasses decide the status for
 * a valid feature state, and the invalid, not-signed and not-present cases all map to DISABLED.
 */
package com.ixtatia.mm.android.status.statuus;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusAvailability;

abstract class DefaultFeatureStateToStatusEnumeration
        implements StatusAvailability.StatusAvailabilityEnumeration<StatusItem.Status, CompositeVehicle.FeatureState> {

    /**
     * Re-declared abstract so each subclass must choose the status for a present value.
     */
    @Override
    public abstract StatusItem.Status valid(@NonNull CompositeVehicle.FeatureState value);

    @Override
    public StatusItem.Status invalid() {
        return StatusItem.Status.DISABLED;
    }

    @Override
    public StatusItem.Status notSigned() {
        return StatusItem.Status.DISABLED;
    }

    @Override
    public StatusItem.Status notPresent() {
        return StatusItem.Status.DISABLED;
    }
}
