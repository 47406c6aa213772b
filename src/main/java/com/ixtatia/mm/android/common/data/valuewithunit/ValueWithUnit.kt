package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.vehicle.IValueWithVehicleAttributeStatus
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

abstract class ValueWithUnit(
    value: Number? = 0.0,
    status: VehicleAttribute.VehicleAttributeStatus? = VehicleAttribute.VehicleAttributeStatus.INVALID
) : IValueWithVehicleAttributeStatus {

    /**
     * A null value reads as 0.0, so only the status tells a missing value apart from a real zero.
     */
    val value = value?.toDouble() ?: 0.0

    // A missing value or status is reported as NOT_AVAILABLE
    val status: VehicleAttribute.VehicleAttributeStatus = value?.let { status }
        ?: VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE

    override val vehicleAttributeStatus: VehicleAttribute.VehicleAttributeStatus?
        get() = status

    /**
     * Only VALID counts, and omitting the status argument defaults it to INVALID. Read as a
     * property (isValid) and called as a function (isValid()); Java sees isValid().
     */
    val isValid: Boolean
        get() = status == VehicleAttribute.VehicleAttributeStatus.VALID

    @JvmName("isValidFunction")
    fun isValid() = isValid
}
