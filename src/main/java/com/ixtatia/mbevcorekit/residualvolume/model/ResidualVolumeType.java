/*
 * Maps unit strings to volume kinds; fromUnit matches case-insensitively and returns KWH for any
 * unknown or null unit, since equalsIgnoreCase(null) is false.
 */
package com.ixtatia.mbevcorekit.residualvolume.model;

public enum ResidualVolumeType {
    CURRENCY("currency"),
    KWH("kWh"),
    DAYS("days"),
    MINUTE("minute");
    private final String value;

    ResidualVolumeType(String value) {
        this.value = value;
    }

    public static ResidualVolumeType fromUnit(String unit) {
        for (ResidualVolumeType value : values()) {
            if (value.getValue().equalsIgnoreCase(unit))
                return value;
        }
        return KWH;
    }

    public String getValue() {
        return value;
    }
}
