/*
 * Checks MeasurementProvider's formatting of distances, temperature pairs, pressures and EV
 * consumption under the US locale, where grouping uses a comma and decimals a point. setUp swaps
 * the default locale and tearDown restores it, so other tests in the same JVM keep their own
 * locale. An invalid or null value prints as two dashes but keeps its unit.
 */
package com.ixtatia.mm.android.status.units;

import static org.junit.Assert.assertEquals;

import com.ixtatia.mm.android.common.data.units.ConsumptionEvUnit;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.units.PressureUnit;
import com.ixtatia.mm.android.common.data.units.TemperatureUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionEv;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithPressure;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;

import kotlin.Pair;

/** Values with their unit as the status tiles and leaf pages show them. */
public class MeasurementProviderTest {

    private static final VehicleAttributeStatus VALID = VehicleAttributeStatus.VALID;
    private final MeasurementProvider provider = new MeasurementProvider();
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // Number formatting reads the default locale, so fixing it makes the expected strings
        // stable.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void valuesShowWithTheirUnitAndInvalidOnesAsDashes() {
        // With false the distance is rounded to whole units and grouped: 1234.6 becomes "1,235".
        assertEquals("1,235 km", provider.formatDistance(new ValueWithDistance(1234.6, VALID, DistanceUnit.KILOMETERS), false));
        // With true one decimal is kept: 130.77 becomes "130.8".
        assertEquals("130.8 mi", provider.formatDistance(new ValueWithDistance(130.77, VALID, DistanceUnit.MILES), true));
        // The INVALID status wins over the value 12; a null value with a valid status, on the next
        // line, gives the same dashes.
        assertEquals("-- km", provider.formatDistance(new ValueWithDistance(12, VehicleAttributeStatus.INVALID, DistanceUnit.KILOMETERS), false));
        assertEquals("-- km", provider.formatDistance(new ValueWithDistance(null, VALID, DistanceUnit.KILOMETERS), false));
        // Both temperatures are rounded to whole degrees, 22.4 to 22, and joined with " / " ahead
        // of a single unit.
        assertEquals("20 / 22 °C", provider.formatTemperatures(new ValueWithTemperature(20, VALID, TemperatureUnit.CELSIUS),
                new ValueWithTemperature(22.4, VALID, TemperatureUnit.CELSIUS), false));
        // Pressure comes back as a value and unit pair: bar keeps one decimal, while psi rounds
        // 33.4 to 33.
        assertEquals(new Pair<>("2.3", "bar"), provider.formatPressure(new ValueWithPressure(2.3, VALID, PressureUnit.BAR)));
        assertEquals(new Pair<>("33", "psi"), provider.formatPressure(new ValueWithPressure(33.4, VALID, PressureUnit.PSI)));
        // Consumption keeps one decimal even for the whole number 18.
        assertEquals("18.0 kWh/100 km", provider.formatConsumption(new ValueWithConsumptionEv(18, VALID, ConsumptionEvUnit.KWH_PER_100KM), ConsumptionEvUnit.KWH_PER_100KM));
    }
}
