/*
 * Works out which units the status screens display for fuel, electric and gas consumption,
 * distance, speed, tire pressure and temperature. Each getter first reads the user's saved choice
 * from AppPreferences. It falls back to the unit for the default locale's country when
 * useSavedUnits is false or the saved value is UNKNOWN. It then maps that UserUnits value onto the
 * matching display enum. The only shared state is the mutable useSavedUnits flag, which every
 * getter reads at the moment it is called.
 */
package com.ixtatia.mm.android.status.units

import com.ixtatia.mm.android.common.data.units.ConsumptionCoUnit
import com.ixtatia.mm.android.common.data.units.ConsumptionEvUnit
import com.ixtatia.mm.android.common.data.units.ConsumptionGasUnit
import com.ixtatia.mm.android.common.data.units.DistanceUnit
import com.ixtatia.mm.android.common.data.units.PressureUnit
import com.ixtatia.mm.android.common.data.units.SpeedUnit
import com.ixtatia.mm.android.common.data.units.TemperatureUnit
import com.ixtatia.mm.android.common.data.units.UserUnits
import com.ixtatia.mm.android.settings.AppPreferences
import java.util.Locale

/**
 * Provides the units to display.
 * With the `useSavedUnits` flag set, the units saved in preferences are used
 * instead of the ones derived from the default locale.
 */
class UnitProvider(private val appPreferences: AppPreferences) {

    /**
     * Starts false, so a new provider shows locale-based units even if preferences hold a choice.
     * Changing it only affects later getter calls, since nothing is cached.
     */
    var useSavedUnits: Boolean = false

    fun getConsumptionCoUnit(): ConsumptionCoUnit {
        var consumptionCoUnit: UserUnits.UserConsumptionUnitCo? = appPreferences.getUserConsumptionUnitCo()

        // Only UNKNOWN triggers the locale lookup when saved units are enabled. A null saved value
        // is kept and lands in the else branch below.
        if (!useSavedUnits || consumptionCoUnit === UserUnits.UserConsumptionUnitCo.UNKNOWN) {
            consumptionCoUnit = UserUnits.consumptionUnitCoForCountry(Locale.getDefault().country)
        }

        // The else branch covers LITERS_PER_100KM, null and any other value. For example, a saved
        // MPG_US with useSavedUnits true yields ConsumptionCoUnit.MPG_US, while a null yields
        // LITERS_PER_100KM.
        return when(consumptionCoUnit) {
            UserUnits.UserConsumptionUnitCo.MPG_UK -> ConsumptionCoUnit.MPG_UK
            UserUnits.UserConsumptionUnitCo.MPG_US -> ConsumptionCoUnit.MPG_US
            UserUnits.UserConsumptionUnitCo.KM_PER_L -> ConsumptionCoUnit.KM_PER_L
            else -> ConsumptionCoUnit.LITERS_PER_100KM
        }
    }

    fun getConsumptionEvUnit(): ConsumptionEvUnit {
        var consumptionEvUnit: UserUnits.UserConsumptionUnitEv? = appPreferences.getUserConsumptionUnitEv()

        if (!useSavedUnits || consumptionEvUnit === UserUnits.UserConsumptionUnitEv.UNKNOWN) {
            consumptionEvUnit = UserUnits.consumptionUnitEvForCountry(Locale.getDefault().country)
        }

        // Any value without its own branch, including null, maps to KWH_PER_100KM.
        return when(consumptionEvUnit) {
            UserUnits.UserConsumptionUnitEv.KWH_PER_100MI -> ConsumptionEvUnit.KWH_PER_100MI
            UserUnits.UserConsumptionUnitEv.KM_PER_KWH -> ConsumptionEvUnit.KM_PER_KWH
            UserUnits.UserConsumptionUnitEv.MPKWH -> ConsumptionEvUnit.MPKWH
            UserUnits.UserConsumptionUnitEv.MPGE -> ConsumptionEvUnit.MPGE
            else -> ConsumptionEvUnit.KWH_PER_100KM
        }
    }

    fun getConsumptionGasUnit(): ConsumptionGasUnit {
        var consumptionGasUnit: UserUnits.UserConsumptionUnitGas? = appPreferences.getUserConsumptionUnitGas()

        if (!useSavedUnits || consumptionGasUnit === UserUnits.UserConsumptionUnitGas.UNKNOWN) {
            consumptionGasUnit = UserUnits.consumptionUnitGasForCountry(Locale.getDefault().country)
        }

        // Only MPKG and KM_PER_KG have their own branches. Everything else shows as KG_PER_100KM.
        return when(consumptionGasUnit) {
            UserUnits.UserConsumptionUnitGas.MPKG -> ConsumptionGasUnit.MPKG
            UserUnits.UserConsumptionUnitGas.KM_PER_KG -> ConsumptionGasUnit.KM_PER_KG
            else -> ConsumptionGasUnit.KG_PER_100KM
        }
    }

    /**
     * Reads the same combined speed/distance preference as getSpeedUnit, so distance and speed
     * always resolve from one value and stay consistent.
     */
    fun getDistanceUnit(): DistanceUnit {
        var distanceUnit: UserUnits.UserSpeedDistanceUnit? = appPreferences.getUserSpeedDistanceUnit()

        if (!useSavedUnits || distanceUnit == UserUnits.UserSpeedDistanceUnit.UNKNOWN) {
            distanceUnit = UserUnits.speedDistanceUnitForCountry(Locale.getDefault().country)
        }

        // Only MPH_AND_MI gives miles. Every other value, null included, gives kilometers.
        return when (distanceUnit) {
            UserUnits.UserSpeedDistanceUnit.MPH_AND_MI -> DistanceUnit.MILES
            else -> DistanceUnit.KILOMETERS
        }
    }

    fun getPressureUnit(): PressureUnit {
        var pressureUnit: UserUnits.UserTirePressureUnit? = appPreferences.getUserTirePressureUnit()

        if (!useSavedUnits || pressureUnit === UserUnits.UserTirePressureUnit.UNKNOWN) {
            pressureUnit = UserUnits.tirePressureUnitForCountry(Locale.getDefault().country)
        }

        // BAR and PSI map directly. Any other resolved value falls back to KPA.
        return when (pressureUnit) {
            UserUnits.UserTirePressureUnit.BAR -> PressureUnit.BAR
            UserUnits.UserTirePressureUnit.PSI -> PressureUnit.PSI
            else -> PressureUnit.KPA
        }
    }

    fun getSpeedUnit(): SpeedUnit {
        var speedUnit: UserUnits.UserSpeedDistanceUnit? = appPreferences.getUserSpeedDistanceUnit()

        if (!useSavedUnits || speedUnit == UserUnits.UserSpeedDistanceUnit.UNKNOWN) {
            speedUnit = UserUnits.speedDistanceUnitForCountry(Locale.getDefault().country)
        }

        // MPH_AND_MI pairs with MILES_PER_HOUR, just as getDistanceUnit pairs it with MILES.
        return when (speedUnit) {
            UserUnits.UserSpeedDistanceUnit.MPH_AND_MI -> SpeedUnit.MILES_PER_HOUR
            else -> SpeedUnit.KILOMETERS_PER_HOUR
        }
    }

    fun getTemperatureUnit(): TemperatureUnit {
        var temperatureUnit : UserUnits.UserTempUnit? = appPreferences.getUserTempUnit()

        if (!useSavedUnits || temperatureUnit === UserUnits.UserTempUnit.UNKNOWN) {
            temperatureUnit = UserUnits.tempUnitForCountry(Locale.getDefault().country)
        }

        // Only FAHRENHEIT maps to Fahrenheit. Any other resolved value shows Celsius.
        return when (temperatureUnit) {
            UserUnits.UserTempUnit.FAHRENHEIT -> TemperatureUnit.FAHRENHEIT
            else -> TemperatureUnit.CELSIUS
        }
    }

}
