/*
 * Turns measured values into display strings: each public format method hands its value to
 * formatValue for the number and to label for the unit text, then withUnit joins the two with a
 * space. formatValue chooses between the number and the "--" placeholder, while label maps each
 * known unit enum to a fixed abbreviation and returns anything else through toString, so a ready
 * label string passes through unchanged. The class keeps no state, so its methods can be called in
 * any order.
 */
package com.ixtatia.mm.android.status.units;

import com.ixtatia.mm.android.common.data.units.ConsumptionCoUnit;
import com.ixtatia.mm.android.common.data.units.ConsumptionEvUnit;
import com.ixtatia.mm.android.common.data.units.ConsumptionGasUnit;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.units.PressureUnit;
import com.ixtatia.mm.android.common.data.units.SpeedUnit;
import com.ixtatia.mm.android.common.data.units.TemperatureUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithPressure;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithSpeed;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithUnit;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.Pair;

/**
 * Formats values with their unit for display, in the default locale: "123 km", "21.5 °C". With
 * withDecimals one decimal place is shown. A missing or not valid value shows as "--".
 */
public class MeasurementProvider {

    /**
     * A null value gives "--" alone, since no unit can be read from it; a present but not valid
     * value keeps its unit, as in "-- km".
     */
    static final String NO_VALUE = "--";

    /**
     * Same result as formatDistance, reached through the shared name format.
     */
    public String format(ValueWithDistance distance, boolean withDecimals) {
        return formatDistance(distance, withDecimals);
    }

    public String format(ValueWithTemperature temperature, boolean withDecimals) {
        return formatTemperature(temperature, withDecimals);
    }

    /**
     * The null check is needed because formatValue accepts null but calling getUnit on null would
     * throw; the label is then left out.
     */
    public String formatDistance(ValueWithDistance distance, boolean withDecimals) {
        return withUnit(formatValue(distance, withDecimals), distance != null ? label(distance.getUnit()) : null);
    }

    /** The number alone, without its unit. */
    public String formatValue(ValueWithUnit value, boolean withDecimals) {
        if (value == null || !value.isValid()) {
            return NO_VALUE;
        }
        // A new format per call follows the current default locale, grouping included: 1234.56
        // with decimals reads "1,234.6" in an English locale and "1.234,6" in a German one.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        // Equal minimum and maximum fix the digit count: with decimals 21 reads "21.0", without
        // them 21.6 is rounded to "22".
        format.setMinimumFractionDigits(withDecimals ? 1 : 0);
        format.setMaximumFractionDigits(withDecimals ? 1 : 0);
        return format.format(value.getValue());
    }

    public String formatSpeed(ValueWithSpeed speed) {
        return withUnit(formatValue(speed, false), speed != null ? label(speed.getUnit()) : null);
    }

    /** The number and the unit label apart, e.g. ("2.4", "bar"). */
    public Pair<String, String> formatPressure(ValueWithPressure pressure) {
        // Only bar gets one decimal place: 2.43 bar reads "2.4", while 243 kPa or 35.2 psi read
        // "243" and "35".
        boolean decimals = pressure != null && pressure.getUnit() == PressureUnit.BAR;
        // A null pressure gives the pair ("--", null).
        return new Pair<>(formatValue(pressure, decimals), pressure != null ? label(pressure.getUnit()) : null);
    }

    public String formatTemperature(ValueWithTemperature temperature, boolean withDecimals) {
        return withUnit(formatValue(temperature, withDecimals), temperature != null ? label(temperature.getUnit()) : null);
    }

    /** Two temperatures of one unit, as "20 / 22 °C". */
    public String formatTemperatures(ValueWithTemperature first, ValueWithTemperature second, boolean withDecimals) {
        // Only one label is shown, taken from first, else from second; with both null the result
        // is "-- / --" with no label.
        TemperatureUnit unit = first != null ? first.getUnit() : second != null ? second.getUnit() : null;
        return withUnit(formatValue(first, withDecimals) + " / " + formatValue(second, withDecimals), label(unit));
    }

    /** A consumption with one decimal place and the given unit (a unit enum or its label). */
    public String formatConsumption(ValueWithUnit consumption, Object unit) {
        // Because label returns a String's own text through toString, a ready label such as
        // "kWh/100 km" works here as well as an enum constant.
        return withUnit(formatValue(consumption, true), label(unit));
    }

    private static String withUnit(String value, String unitLabel) {
        // A null or empty label leaves the number alone, so no trailing space appears.
        return unitLabel == null || unitLabel.isEmpty() ? value : value + " " + unitLabel;
    }

    /**
     * Each branch tests the enum type, then a few constants; every other constant of that enum
     * takes the branch's last answer, so any DistanceUnit but MILES reads "km" and any
     * PressureUnit but BAR or PSI reads "kPa".
     */
    static String label(Object unit) {
        if (unit == null) {
            return null;
        }
        if (unit instanceof DistanceUnit) {
            return unit == DistanceUnit.MILES ? "mi" : "km";
        }
        if (unit instanceof SpeedUnit) {
            return unit == SpeedUnit.MILES_PER_HOUR ? "mph" : "km/h";
        }
        if (unit instanceof TemperatureUnit) {
            return unit == TemperatureUnit.FAHRENHEIT ? "°F" : "°C";
        }
        if (unit instanceof PressureUnit) {
            switch ((PressureUnit) unit) {
                case BAR: return "bar";
                case PSI: return "psi";
                default: return "kPa";
            }
        }
        if (unit instanceof ConsumptionCoUnit) {
            switch ((ConsumptionCoUnit) unit) {
                case KM_PER_L: return "km/l";
                case MPG_US: return "mpg (US)";
                case MPG_UK: return "mpg (UK)";
                default: return "l/100 km";
            }
        }
        if (unit instanceof ConsumptionEvUnit) {
            switch ((ConsumptionEvUnit) unit) {
                case KWH_PER_100MI: return "kWh/100 mi";
                case KM_PER_KWH: return "km/kWh";
                case MPKWH: return "mi/kWh";
                case MPGE: return "MPGe";
                default: return "kWh/100 km";
            }
        }
        if (unit instanceof ConsumptionGasUnit) {
            switch ((ConsumptionGasUnit) unit) {
                case KM_PER_KG: return "km/kg";
                case MPKG: return "mi/kg";
                default: return "kg/100 km";
            }
        }
        // An object of any other type is shown by its toString text.
        return unit.toString();
    }
}
