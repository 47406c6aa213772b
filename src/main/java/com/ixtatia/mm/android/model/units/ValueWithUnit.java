/*
 * Base for a number tagged with a unit. Formatting uses a default-locale NumberFormat plus the
 * unit's abbreviation, and convertTo scales by the ratio of unit factors. Liters per 100 km takes
 * a reciprocal path in convertLKM instead.
 */
package com.ixtatia.mm.android.model.units;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.util.AppResources;

import java.math.RoundingMode;
import java.text.NumberFormat;

public abstract class ValueWithUnit {

    @NonNull
    public static ValueWithUnit create(double value, @NonNull Unit unit) {
        return new AutoValue_ValueWithUnit(value, unit);
    }

    @Nullable
    public static ValueWithUnit createNullable(@Nullable Integer value, @NonNull Unit unit) {
        // Null in, null out; a non-null Integer widens to double.
        return (value == null) ? null : create(value, unit);
    }

    @Nullable
    public static ValueWithUnit createNullable(@Nullable Float value, @NonNull Unit unit) {
        return (value == null) ? null : create(value, unit);
    }

    public abstract double value();

    public abstract Unit unit();

    /**
     * Always shows exactly numberOfFractionDigits digits, with the default locale's separators.
     * Only HALF_UP and FLOOR are set; other modes keep the format's default rounding. With 0
     * digits, 2.5 gives "3" under HALF_UP and "2" under FLOOR.
     */
    public String formatValue(int numberOfFractionDigits, RoundingMode roundingMode) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        switch (roundingMode) {
            case HALF_UP:
                numberFormat.setRoundingMode(java.math.RoundingMode.HALF_UP);
                break;
            case FLOOR:
                numberFormat.setRoundingMode(java.math.RoundingMode.FLOOR);
                break;
        }
        numberFormat.setMinimumFractionDigits(numberOfFractionDigits);
        numberFormat.setMaximumFractionDigits(numberOfFractionDigits);

        return numberFormat.format(value());
    }

    public String formatValueWithUnit() {
        return String.format("%s %s", formatValue(0, RoundingMode.HALF_UP), AppResources.getString(unit().getAbbreviationStringId()));
    }

    public String formatValueWithUnit(int numberOfFractionDigits) {
        return String.format("%s %s", formatValue(numberOfFractionDigits, RoundingMode.HALF_UP), AppResources.getString(unit().getAbbreviationStringId()));
    }


    /**
     * Multiplies by the target factor over the source factor: 10 miles becomes 10 × 1 ÷
     * 0.6213711922 ≈ 16.09 km. This rule does not fit liters per 100 km against miles per gallon,
     * which are reciprocal.
     */
    public ValueWithUnit convertTo(Unit targetUnit) {
        return ValueWithUnit.create(value() * (targetUnit.getConversionFactor() / unit().getConversionFactor()), targetUnit);
    }

    /**
     * Treats this value as liters per 100 km; targets other than the two gallon units keep the
     * number as is. A value of zero divides to infinity and returns an InvalidValueWithUnit.
     */
    public ValueWithUnit convertLKM(Unit targetUnit) {
        double value = value();
        if (targetUnit.equals(ConsumptionUnit.GALLONS_PER_MI)) {
            value = convertLKMtoMPG(this.value());
        } else if (targetUnit.equals(ConsumptionUnit.IMP_GALLONS_PER_MI)) {
            value = convertLKMtoImpMPG(this.value());
        }
        if (Double.isInfinite(value)) {
            return new InvalidValueWithUnit(targetUnit);
        }
        return ValueWithUnit.create(value, targetUnit);
    }

    /**
     * For a value in LITERS_PER_KM, 8 gives 100 × 3.78541178 ÷ (1.609344 × 8) ≈ 29.40 US mpg; the
     * imperial version below gives about 35.31.
     */
    public double convertLKMtoMPG(double value) {
        return 100 * ConsumptionUnit.GALLONS_PER_MI.getConversionFactor() / (unit().getConversionFactor() * value);
    }

    public double convertLKMtoImpMPG(double value) {
        return 100 * ConsumptionUnit.IMP_GALLONS_PER_MI.getConversionFactor() / (unit().getConversionFactor() * value);
    }
}
