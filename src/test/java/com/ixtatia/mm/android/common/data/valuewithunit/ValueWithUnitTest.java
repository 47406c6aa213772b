/*
 * Checks the companion convert functions of the Kotlin value-with-unit classes, which are reached
 * from Java through Companion. Each value starts in the unit the vehicle reports and must come out
 * in the target unit within the given tolerance. One case also pins the fixed result for a zero
 * consumption.
 */
package com.ixtatia.mm.android.common.data.valuewithunit;

import static org.junit.Assert.assertEquals;

import com.ixtatia.mm.android.common.data.units.ConsumptionCoUnit;
import com.ixtatia.mm.android.common.data.units.ConsumptionEvUnit;
import com.ixtatia.mm.android.common.data.units.ConsumptionGasUnit;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.units.PressureUnit;
import com.ixtatia.mm.android.common.data.units.SpeedUnit;
import com.ixtatia.mm.android.common.data.units.TemperatureUnit;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus;

import org.junit.Test;

/** The conversions from the units the vehicle reports to the units the user chose. */
public class ValueWithUnitTest {

    private static final VehicleAttributeStatus VALID = VehicleAttributeStatus.VALID;

    @Test
    public void distanceSpeedPressureAndTemperatureConvertFromTheVehiclesUnits() {
        // Worked example: 100 km × 0.621371 = 62.14 mi, and 80.4672 km/h ÷ 1.609344 = 50 mph.
        assertEquals(62.14, ValueWithDistance.Companion.convert(new ValueWithDistance(100, VALID, DistanceUnit.KILOMETERS), DistanceUnit.MILES).getValue(), 0.01);
        assertEquals(50.0, ValueWithSpeed.Companion.convert(new ValueWithSpeed(80.4672, VALID, SpeedUnit.KILOMETERS_PER_HOUR), SpeedUnit.MILES_PER_HOUR).getValue(), 0.01);
        // 230 kPa ÷ 100 gives 2.3 bar; 230 × 0.145038 gives 33.36 psi; 100 °C × 9/5 + 32 gives 212
        // °F.
        assertEquals(2.3, ValueWithPressure.Companion.convert(new ValueWithPressure(230, VALID, PressureUnit.KPA), PressureUnit.BAR).getValue(), 0.001);
        assertEquals(33.36, ValueWithPressure.Companion.convert(new ValueWithPressure(230, VALID, PressureUnit.KPA), PressureUnit.PSI).getValue(), 0.01);
        assertEquals(212.0, ValueWithTemperature.Companion.convert(new ValueWithTemperature(100, VALID, TemperatureUnit.CELSIUS), TemperatureUnit.FAHRENHEIT).getValue(), 0.001);
    }

    @Test
    public void consumptionsConvertFromPer100KilometersAndZeroGivesTheFixedDefault() {
        // Litres per 100 km invert into distance per volume: 235.215 ÷ 6 = 39.20 US mpg, and
        // 282.481 ÷ 6 = 47.08 UK mpg.
        assertEquals(39.20, ValueWithConsumptionCo.Companion.convert(new ValueWithConsumptionCo(6, VALID, ConsumptionCoUnit.LITERS_PER_100KM), ConsumptionCoUnit.MPG_US).getValue(), 0.01);
        assertEquals(47.08, ValueWithConsumptionCo.Companion.convert(new ValueWithConsumptionCo(6, VALID, ConsumptionCoUnit.LITERS_PER_100KM), ConsumptionCoUnit.MPG_UK).getValue(), 0.01);
        // 20 kWh/100 km × 1.609344 = 32.19 kWh/100 mi. Inverting gives 5 km/kWh, which is 3.11
        // mi/kWh, and multiplied by 33.7 kWh per gallon equivalent that is about 104.7 MPGe.
        assertEquals(32.19, ValueWithConsumptionEv.Companion.convert(new ValueWithConsumptionEv(20, VALID, ConsumptionEvUnit.KWH_PER_100KM), ConsumptionEvUnit.KWH_PER_100MI).getValue(), 0.01);
        assertEquals(3.11, ValueWithConsumptionEv.Companion.convert(new ValueWithConsumptionEv(20, VALID, ConsumptionEvUnit.KWH_PER_100KM), ConsumptionEvUnit.MPKWH).getValue(), 0.01);
        assertEquals(104.7, ValueWithConsumptionEv.Companion.convert(new ValueWithConsumptionEv(20, VALID, ConsumptionEvUnit.KWH_PER_100KM), ConsumptionEvUnit.MPGE).getValue(), 0.1);
        // 2.5 kg/100 km gives 40 km/kg, which is about 24.86 mi/kg.
        assertEquals(24.86, ValueWithConsumptionGas.Companion.convert(new ValueWithConsumptionGas(2.5, VALID, ConsumptionGasUnit.KG_PER_100KM), ConsumptionGasUnit.MPKG).getValue(), 0.01);
        // A zero consumption can't be inverted, so the result must be exactly 100.0 (tolerance 0).
        assertEquals(100.0, ValueWithConsumptionCo.Companion.convert(new ValueWithConsumptionCo(0, VALID, ConsumptionCoUnit.LITERS_PER_100KM), ConsumptionCoUnit.KM_PER_L).getValue(), 0.0);
    }
}
