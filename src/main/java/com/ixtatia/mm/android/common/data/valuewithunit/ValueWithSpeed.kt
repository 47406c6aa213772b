/*
 * Holds a numeric reading tagged with a SpeedUnit. convert and its alias convertTo return a new
 * instance in the target unit with the same status, or null for null input.
 */
package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.units.SpeedUnit
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

class ValueWithSpeed(
    value: Number?,
    status: VehicleAttribute.VehicleAttributeStatus?,
    val unit: SpeedUnit
) : ValueWithUnit(value, status) {
    companion object {
        /** The same as convert. */
        fun convertTo(value: ValueWithSpeed?, newUnit: SpeedUnit): ValueWithSpeed? = convert(value, newUnit)

        fun convert(speed: ValueWithSpeed?, newUnit: SpeedUnit): ValueWithSpeed? {
            if (speed == null) {
                return null
            }

            var value = speed.value

            when (newUnit) {
                // Only MILES_PER_HOUR changes the value, dividing it by its conversionFactor. The
                // source unit is not read, so other targets pass the number through.
                SpeedUnit.MILES_PER_HOUR -> value /= newUnit.conversionFactor
                else -> {}
            }

            return ValueWithSpeed(value, speed.status, newUnit)
        }
    }
}
