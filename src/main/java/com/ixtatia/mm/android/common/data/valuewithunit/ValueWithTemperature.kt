/*
 * Holds a numeric reading tagged with a TemperatureUnit. convert returns a new instance in the
 * target unit with the same status, or null for null input.
 */
package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.units.TemperatureUnit
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

class ValueWithTemperature(
    value: Number?,
    status: VehicleAttribute.VehicleAttributeStatus?,
    val unit: TemperatureUnit
) : ValueWithUnit(value, status) {
    companion object {
        fun convert(
            temperature: ValueWithTemperature?,
            newUnit: TemperatureUnit
        ): ValueWithTemperature? {
            if (temperature == null) {
                return null
            }

            var value = temperature.value

            when (newUnit) {
                // Only FAHRENHEIT changes the value: it is scaled by conversionFactor, then 32 is
                // added, so 0.0 becomes 32.0. Other targets keep the number.
                TemperatureUnit.FAHRENHEIT -> value = value * newUnit.conversionFactor + 32
                else -> {}
            }

            return ValueWithTemperature(value, temperature.status, newUnit)
        }
    }
}
