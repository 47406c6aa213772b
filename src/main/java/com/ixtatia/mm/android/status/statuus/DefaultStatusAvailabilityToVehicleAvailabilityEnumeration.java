/*
 * Maps each availability case to the matching VehicleAvailability constant, one for one. The valid
 * case ignores the feature state it receives, so only availability survives the mapping.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusAvailability;

class DefaultStatusAvailabilityToVehicleAvailabilityEnumeration
        implements StatusAvailability.StatusAvailabilityEnumeration<VehicleAvailability.Availability, CompositeVehicle.FeatureState> {

    @Override
    public VehicleAvailability.Availability valid(CompositeVehicle.FeatureState value) {
        return VehicleAvailability.Availability.VALID;
    }

    @Override
    public VehicleAvailability.Availability invalid() {
        return VehicleAvailability.Availability.INVALID;
    }

    @Override
    public VehicleAvailability.Availability notSigned() {
        return VehicleAvailability.Availability.SERVICE_NOT_SIGNED;
    }

    @Override
    public VehicleAvailability.Availability notPresent() {
        return VehicleAvailability.Availability.NOT_PRESENT;
    }
}
