package com.ixtatia.mm.android.common.data.units;

/**
 * Display units, each with its factor against the unit the vehicle reports: kWh per 100 km (reciprocal units divide the factor by the value).
 */
public enum ConsumptionEvUnit {
    KWH_PER_100KM(1.0),
    KWH_PER_100MI(1.609344),
    KM_PER_KWH(100.0),
    MPKWH(62.137119),
    MPGE(0.047748);

    private final double conversionFactor;

    ConsumptionEvUnit(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }
}
