/*
 * Holds a numeric reading tagged with a ConsumptionEvUnit. The companion converts it with a
 * formula chosen from the target unit alone and returns a new instance with the same status, or
 * null for null input. KWH_PER_100MI multiplies by conversionFactor, KM_PER_KWH, MPKWH and MPGE
 * invert the value, and any other target keeps the number.
 */
package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.units.ConsumptionEvUnit
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

class ValueWithConsumptionEv(
    value: Number?,
    status: VehicleAttribute.VehicleAttributeStatus?,
    val unit: ConsumptionEvUnit
) : ValueWithUnit(value, status) {
    companion object {
        /** The same as convert. */
        fun convertTo(value: ValueWithConsumptionEv?, newUnit: ConsumptionEvUnit): ValueWithConsumptionEv? = convert(value, newUnit)

        fun convert(
            ev: ValueWithConsumptionEv?,
            newUnit: ConsumptionEvUnit
        ): ValueWithConsumptionEv? {
            if (ev == null) {
                return null
            }

            var value = ev.value

            // A zero value falls back to a fixed default instead of dividing by zero
            when (newUnit) {
                ConsumptionEvUnit.KWH_PER_100MI -> value *= newUnit.conversionFactor
                // Each inverting branch has its own value for a 0.0 input. For example, 4.0
                // converted to MPGE gives 100 / (4.0 × conversionFactor), while 0.0 gives 80.0.
                ConsumptionEvUnit.KM_PER_KWH -> value =
                    if (value == 0.0) 8.0 else (newUnit.conversionFactor / value)

                ConsumptionEvUnit.MPKWH -> value =
                    if (value == 0.0) 5.0 else (newUnit.conversionFactor / value)

                ConsumptionEvUnit.MPGE -> value =
                    if (value == 0.0) 80.0 else (100 / (value * newUnit.conversionFactor))

                else -> {}
            }

            return ValueWithConsumptionEv(value, ev.status, newUnit)
        }
    }
}
