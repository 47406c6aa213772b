package com.ixtatia.mm.android.common.data.units;

/**
 * Display units, each with its factor against the unit the vehicle reports: kg per 100 km (reciprocal units divide the factor by the value).
 */
public enum ConsumptionGasUnit {
    KG_PER_100KM(1.0),
    KM_PER_KG(100.0),
    MPKG(62.137119);

    private final double conversionFactor;

    ConsumptionGasUnit(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }
}
