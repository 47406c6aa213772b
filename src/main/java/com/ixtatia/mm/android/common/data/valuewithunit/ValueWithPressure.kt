/*
 * Holds a numeric reading tagged with a PressureUnit. convert builds a new instance in the target
 * unit with the same status, or returns null for null input.
 */
package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.units.PressureUnit
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

class ValueWithPressure(
    value: Number?,
    status: VehicleAttribute.VehicleAttributeStatus?,
    val unit: PressureUnit
) : ValueWithUnit(value, status) {
    companion object {
        fun convert(pressure: ValueWithPressure?, newUnit: PressureUnit): ValueWithPressure? {
            if (pressure == null) {
                return null
            }

            var value = pressure.value

            when (newUnit) {
                // BAR divides by the target's conversionFactor and PSI multiplies by it. Other
                // targets keep the number.
                PressureUnit.BAR -> value /= newUnit.conversionFactor
                PressureUnit.PSI -> value *= newUnit.conversionFactor
                else -> {}
            }

            return ValueWithPressure(value, pressure.status, newUnit)
        }
    }
}
