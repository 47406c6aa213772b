package com.ixtatia.mm.android.common.data.units;

/**
 * Display units, each with its factor against the unit the vehicle reports: liters per 100 km (reciprocal units divide the factor by the value).
 */
public enum ConsumptionCoUnit {
    LITERS_PER_100KM(1.0),
    KM_PER_L(100.0),
    MPG_US(235.214583),
    MPG_UK(282.480936);

    private final double conversionFactor;

    ConsumptionCoUnit(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }
}
