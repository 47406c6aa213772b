package com.ixtatia.mm.android.common.data.units;

/**
 * Display units, each with its factor against the unit the vehicle reports: kilopascal.
 */
public enum PressureUnit {
    KPA(1.0),
    BAR(100.0),
    PSI(0.145038);

    private final double conversionFactor;

    PressureUnit(double conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public double getConversionFactor() {
        return conversionFactor;
    }
}
