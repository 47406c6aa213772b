/*
 * Holds a numeric reading tagged with a ConsumptionCoUnit. Its companion functions convert the
 * reading to another such unit and return a new instance that keeps the original status, or return
 * null for null input. MPG_US, MPG_UK and KM_PER_L invert the value against the target's
 * conversionFactor, and any other target keeps the number as it is.
 */
package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.units.ConsumptionCoUnit
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

class ValueWithConsumptionCo(
    value: Number?,
    status: VehicleAttribute.VehicleAttributeStatus?,
    val unit: ConsumptionCoUnit
) : ValueWithUnit(value, status) {
    companion object {
        /** The same as convert. */
        fun convertTo(value: ValueWithConsumptionCo?, newUnit: ConsumptionCoUnit): ValueWithConsumptionCo? = convert(value, newUnit)

        fun convert(
            co: ValueWithConsumptionCo?,
            newUnit: ConsumptionCoUnit
        ): ValueWithConsumptionCo? {
            if (co == null) {
                return null
            }

            var value = co.value

            // A zero value falls back to a fixed default instead of dividing by zero
            when (newUnit) {
                // Only newUnit picks the formula, and the input's own unit is not read. A missing
                // source value was stored as 0.0 with NOT_AVAILABLE status, so it comes out here
                // as 100.0 and is still NOT_AVAILABLE.
                ConsumptionCoUnit.MPG_US,
                ConsumptionCoUnit.MPG_UK,
                ConsumptionCoUnit.KM_PER_L -> value = if (value == 0.0) {
                    100.0
                } else {
                    newUnit.conversionFactor / value
                }
                else -> {}
            }

            return ValueWithConsumptionCo(value, co.status, newUnit)
        }
    }
}
