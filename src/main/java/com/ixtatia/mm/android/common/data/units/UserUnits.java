/*
 * Holds the six unit choices that Jackson reads and writes, with getters, setters and equality
 * from Lombok and unknown JSON properties ignored. The static methods pick a country's default for
 * each unit from a country code. No default method ever returns UNKNOWN.
 */
package com.ixtatia.mm.android.common.data.units;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The units the user chose, as the settings service stores them, and the units a country uses by
 * default.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserUnits {

    /**
     * Each enum lists UNKNOWN first, beside the real choices.
     */
    public enum UserSpeedDistanceUnit { UNKNOWN, KMH_AND_KM, MPH_AND_MI }

    public enum UserTempUnit { UNKNOWN, CELSIUS, FAHRENHEIT }

    public enum UserTirePressureUnit { UNKNOWN, KPA, BAR, PSI }

    public enum UserConsumptionUnitCo { UNKNOWN, LITERS_PER_100KM, KM_PER_L, MPG_UK, MPG_US }

    public enum UserConsumptionUnitEv { UNKNOWN, KWH_PER_100KM, KWH_PER_100MI, KM_PER_KWH, MPKWH, MPGE }

    public enum UserConsumptionUnitGas { UNKNOWN, KG_PER_100KM, KM_PER_KG, MPKG }

    /**
     * JSON keys equal the field names, so renaming a field keeps the stored key.
     */
    @JsonProperty("speedDistanceUnit")
    private UserSpeedDistanceUnit speedDistanceUnit;
    @JsonProperty("temperatureUnit")
    private UserTempUnit temperatureUnit;
    @JsonProperty("tirePressureUnit")
    private UserTirePressureUnit tirePressureUnit;
    @JsonProperty("consumptionUnitCo")
    private UserConsumptionUnitCo consumptionUnitCo;
    @JsonProperty("consumptionUnitEv")
    private UserConsumptionUnitEv consumptionUnitEv;
    @JsonProperty("consumptionUnitGas")
    private UserConsumptionUnitGas consumptionUnitGas;

    /**
     * Compares without regard to case, so "us" counts; a null code is never the US, because
     * equalsIgnoreCase(null) is false.
     */
    private static boolean isUs(String countryCode) {
        return "US".equalsIgnoreCase(countryCode);
    }

    /**
     * Both "GB" and "UK" name the United Kingdom.
     */
    private static boolean isUk(String countryCode) {
        return "GB".equalsIgnoreCase(countryCode) || "UK".equalsIgnoreCase(countryCode);
    }

    /** Miles in the US and the UK, kilometers elsewhere. */
    public static UserSpeedDistanceUnit speedDistanceUnitForCountry(String countryCode) {
        // For example, "gb" gives MPH_AND_MI and "DE" gives KMH_AND_KM.
        return isUs(countryCode) || isUk(countryCode) ? UserSpeedDistanceUnit.MPH_AND_MI : UserSpeedDistanceUnit.KMH_AND_KM;
    }

    public static UserTempUnit tempUnitForCountry(String countryCode) {
        // Only the US gets Fahrenheit; the UK stays on Celsius.
        return isUs(countryCode) ? UserTempUnit.FAHRENHEIT : UserTempUnit.CELSIUS;
    }

    public static UserTirePressureUnit tirePressureUnitForCountry(String countryCode) {
        // PSI for the US and UK, bar elsewhere; kPa is never a default.
        return isUs(countryCode) || isUk(countryCode) ? UserTirePressureUnit.PSI : UserTirePressureUnit.BAR;
    }

    public static UserConsumptionUnitCo consumptionUnitCoForCountry(String countryCode) {
        // The US is checked first because the US and the UK use different gallons.
        if (isUs(countryCode)) {
            return UserConsumptionUnitCo.MPG_US;
        }
        return isUk(countryCode) ? UserConsumptionUnitCo.MPG_UK : UserConsumptionUnitCo.LITERS_PER_100KM;
    }

    /**
     * The US gets MPGE, the UK miles per kWh, and all others kWh per 100 km.
     */
    public static UserConsumptionUnitEv consumptionUnitEvForCountry(String countryCode) {
        if (isUs(countryCode)) {
            return UserConsumptionUnitEv.MPGE;
        }
        return isUk(countryCode) ? UserConsumptionUnitEv.MPKWH : UserConsumptionUnitEv.KWH_PER_100KM;
    }

    public static UserConsumptionUnitGas consumptionUnitGasForCountry(String countryCode) {
        // The US and UK share MPKG; every other code, and null, gets KG_PER_100KM.
        return isUs(countryCode) || isUk(countryCode) ? UserConsumptionUnitGas.MPKG : UserConsumptionUnitGas.KG_PER_100KM;
    }
}
