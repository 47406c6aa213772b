package com.ixtatia.mm.android.common.data.units;

/**
 * Display units, each with its factor against the unit the vehicle reports: kilometers per hour.
 */
public enum SpeedUnit {
    KILOMETERS_PER_HOUR(1.0),
    MILES_PER_HOUR(1.609344);

    private final double conversionFactor;

    SpeedUnit(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }
}
