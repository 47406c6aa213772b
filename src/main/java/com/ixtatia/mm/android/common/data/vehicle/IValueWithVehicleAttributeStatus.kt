package com.ixtatia.mm.android.common.data.vehicle

/**
 * A value that carries the status the vehicle reported with it.
 */
interface IValueWithVehicleAttributeStatus {
    val vehicleAttributeStatus: VehicleAttribute.VehicleAttributeStatus?
}
