/*
 * Distance units with factors relative to kilometers, plus helpers that wrap a number as a
 * ValueWithUnit in this unit.
 */
package com.ixtatia.mm.android.model.units;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.R;

public enum DistanceUnit implements Unit {

    KILOMETERS(R.string.Units_Abbreviation_Kilometers, 1),
    /**
     * Miles per kilometer: converting 10 km gives 10 × 0.6213711922 ÷ 1 ≈ 6.21 miles.
     */
    MILES(R.string.Units_Abbreviation_Miles, 0.6213711922);

    private final double conversionFactor;
    private final int abbreviationStringId;

    DistanceUnit(int abbreviationStringId, double conversionFactor) {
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

    @NonNull
    public ValueWithUnit create(double value) {
        return ValueWithUnit.create(value, this);
    }

    /**
     * Returns null for null input; otherwise the number is widened to double. The Float overload
     * below behaves the same way.
     */
    @Nullable
    public ValueWithUnit createNullable(@Nullable Integer value) {
        return ValueWithUnit.createNullable(value, this);
    }

    @Nullable
    public ValueWithUnit createNullable(@Nullable Float value) {
        return ValueWithUnit.createNullable(value, this);
    }
}
