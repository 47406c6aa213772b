package com.ixtatia.mm.android.common.data.units;

/**
 * Display units, each with its factor against the unit the vehicle reports: degrees Celsius (Fahrenheit = Celsius * factor + 32).
 */
public enum TemperatureUnit {
    CELSIUS(1.0),
    FAHRENHEIT(1.8);

    private final double conversionFactor;

    TemperatureUnit(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }
}
