/*
 * Holds a numeric reading tagged with a ConsumptionGasUnit. Its companion functions build a new
 * instance in the target unit with the original status, or return null for null input. For MPKG
 * and KM_PER_KG the result is conversionFactor divided by the value, and every other target keeps
 * the number.
 */
package com.ixtatia.mm.android.common.data.valuewithunit

import com.ixtatia.mm.android.common.data.units.ConsumptionGasUnit
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute

class ValueWithConsumptionGas(
    value: Number?,
    status: VehicleAttribute.VehicleAttributeStatus?,
    val unit: ConsumptionGasUnit
) : ValueWithUnit(value, status) {
    companion object {
        /** The same as convert. */
        fun convertTo(value: ValueWithConsumptionGas?, newUnit: ConsumptionGasUnit): ValueWithConsumptionGas? = convert(value, newUnit)

        fun convert(
            gas: ValueWithConsumptionGas?,
            newUnit: ConsumptionGasUnit
        ): ValueWithConsumptionGas? {
            if (gas == null) {
                return null
            }

            var value = gas.value

            // A zero value falls back to a fixed default instead of dividing by zero
            when (newUnit) {
                // A value of 0.0, which is also what a null source value became in ValueWithUnit,
                // yields 10.0 here and 100.0 for KM_PER_KG.
                ConsumptionGasUnit.MPKG -> value =
                    if (value == 0.0) 10.0 else (newUnit.conversionFactor / value)

                ConsumptionGasUnit.KM_PER_KG -> value =
                    if (value == 0.0) 100.0 else (newUnit.conversionFactor / value)

                else -> {}
            }

            return ValueWithConsumptionGas(value, gas.status, newUnit)
        }
    }
}
