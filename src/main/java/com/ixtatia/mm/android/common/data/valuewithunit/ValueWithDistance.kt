/*
 * Holds a numeric reading tagged with a DistanceUnit. convert returns a new instance in the
 * requested unit with the original status, or null for null input.
 */
package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.units.DistanceUnit
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

class ValueWithDistance(
    value: Number?,
    status: VehicleAttribute.VehicleAttributeStatus?,
    val unit: DistanceUnit
) : ValueWithUnit(value, status) {
    companion object {
        /** The same as convert. */
        fun convertTo(value: ValueWithDistance?, newUnit: DistanceUnit): ValueWithDistance? = convert(value, newUnit)

        fun convert(distance: ValueWithDistance?, newUnit: DistanceUnit): ValueWithDistance? {
            if (distance == null) {
                return null
            }

            var value = distance.value

            when (newUnit) {
                // Only MILES changes the number, dividing it by that unit's conversionFactor. The
                // input's own unit is not read, so any other target returns the value unchanged.
                DistanceUnit.MILES -> value /= newUnit.conversionFactor
                else -> {}
            }

            return ValueWithDistance(value, distance.status, newUnit)
        }
    }
}
