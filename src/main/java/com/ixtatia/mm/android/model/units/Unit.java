/*
 * Contract for each unit: a factor relative to its family's base unit, and an abbreviation string
 * resource id.
 */
package com.ixtatia.mm.android.model.units;

public interface Unit {

    double getConversionFactor();

    int getAbbreviationStringId();
}
