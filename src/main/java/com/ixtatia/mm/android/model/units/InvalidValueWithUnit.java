/*
 * Stands in for a value that cannot be shown, such as an infinite consumption result. It reports
 * 0, formats as the no-data string, and conversion changes only its unit.
 */
package com.ixtatia.mm.android.model.units;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

import java.math.RoundingMode;

public class InvalidValueWithUnit extends ValueWithUnit {

    private Unit unit;

    public InvalidValueWithUnit(@NonNull Unit unit) {
        super();
        this.unit = unit;
    }

    @Override
    public double value() {
        return 0D;
    }

    @Override
    public Unit unit() {
        return unit;
    }

    /**
     * The base formatValueWithUnit methods call this, so they print the no-data text followed by
     * the unit abbreviation.
     */
    @Override
    public String formatValue(int numberOfFractionDigits, RoundingMode roundingMode) {
        return AppResources.getString(R.string.Global_NoData);
    }

    @Override
    public ValueWithUnit convertTo(Unit targetUnit) {
        return new InvalidValueWithUnit(targetUnit);
    }
}
