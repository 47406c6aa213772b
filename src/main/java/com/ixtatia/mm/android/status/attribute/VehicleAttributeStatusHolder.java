package com.ixtatia.mm.android.status.attribute;

import com.ixtatia.mm.android.vehicle.json.VehicleAttribute;

/**
 * A value that carries the delivery status of the vehicle attribute it comes from.
 */
public interface VehicleAttributeStatusHolder {

    VehicleAttribute.Status getVehicleAttributeStatus();
}
