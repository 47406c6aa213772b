package com.ixtatia.mm.android.common.data.units;

/**
 * Display units, each with its factor against the unit the vehicle reports: kilometers.
 */
public enum DistanceUnit {
    KILOMETERS(1.0),
    MILES(1.609344);

    private final double conversionFactor;

    DistanceUnit(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }
}
