/*
 * Speed units that reuse the distance factors, so km/h and mph convert with the same ratio as
 * kilometers and miles.
 */
package com.ixtatia.mm.android.model.units;

import com.ixtatia.mm.android.R;

public enum SpeedUnit implements Unit {
    /**
     * For example, 100 km/h converts to about 62.14 mph.
     */
    KM_PER_HOUR(R.string.Units_Abbreviation_KilometersPerHour, DistanceUnit.KILOMETERS.getConversionFactor()),
    MILES_PER_HOUR(R.string.Units_Abbreviation_MilesPerHour, DistanceUnit.MILES.getConversionFactor());

    private final int abbreviationStringId;
    private final double conversionFactor;

    SpeedUnit(int abbreviationStringId, double conversionFactor) {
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
