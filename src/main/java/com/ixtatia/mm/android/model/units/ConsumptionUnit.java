/*
 * Fuel consumption units whose factors feed ValueWithUnit.convertLKM, which turns liters per 100
 * km into miles per gallon.
 */
package com.ixtatia.mm.android.model.units;

import com.ixtatia.mm.android.R;

public enum ConsumptionUnit implements Unit {

    /**
     * Kilometers per mile.
     */
    LITERS_PER_KM(R.string.Units_Abbreviation_LitersPerKM,   1.609344),
    /**
     * Liters per imperial gallon; it shares the miles-per-gallon abbreviation with the US unit.
     */
    IMP_GALLONS_PER_MI(R.string.Units_Abbreviation_MilesPerGal,   4.54609188),
    /**
     * Liters per US gallon.
     */
    GALLONS_PER_MI(R.string.Units_Abbreviation_MilesPerGal,   3.78541178);

    private final double conversionFactor;
    private final int abbreviationStringId;

    ConsumptionUnit(int abbreviationStringId, double conversionFactor) {
        this.abbreviationStringId = abbreviationStringId;
        this.conversionFactor = conversionFactor;
    }

    @Override
    public double getConversionFactor() {
        return conversionFactor;
    }

    @Override
    public int getAbbreviationStringId() {
        return abbreviationStringId;
    }
}
