/*
 * Holds a price band read from JSON: numeric amounts, a currency, preformatted price texts, a
 * minute count and a tariff type, all optional. getFormattedString builds one display line from
 * the minute count and the preformatted texts.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.location.parking.ParkingStringUtil;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingPriceGroup implements Serializable {
    @Nullable
    public abstract Double amountMax();

    @Nullable
    public abstract Double amountMin();

    @Nullable
    public abstract String currency();

    @Nullable
    public abstract String formattedPriceMax();

    @Nullable
    public abstract String formattedPriceMin();

    @Nullable
    public abstract Integer minutes();

    @Nullable
    public abstract String tariffType();

    @JsonCreator
    public static ParkingPriceGroup create(@JsonProperty("amountMin") Double amountMin,
                                           @JsonProperty("amountMax") Double amountMax,
                                           @JsonProperty("currency") String currency,
                                           @JsonProperty("formattedPriceMin") String formattedPriceMin,
                                           @JsonProperty("formattedPriceMax") String formattedPriceMax,
                                           @JsonProperty("minutes") Integer minutes,
                                           @JsonProperty("tariffType") String tariffType) {
        return new AutoValue_ParkingPriceGroup(amountMin, amountMax, currency, formattedPriceMin, formattedPriceMax, minutes, tariffType);
    }

    /**
     * A null tariffType() suppresses the whole line and returns an empty string, whatever the
     * other fields hold.
     */
    public String getFormattedString() {
        String formattedTariff = "";
        if (tariffType() == null)
            return formattedTariff;

        // Pieces are appended only when present: with minutes() 60, formattedPriceMin() "1.00" and
        // formattedPriceMax() "2.00" the result is getFormattedUnit(60) followed by " 1.00 -
        // 2.00". A missing minute count drops the unit and its space, and a missing lower price
        // makes the text start with " - ".
        if (minutes() != null)
            formattedTariff += ParkingStringUtil.getFormattedUnit(minutes()) + " ";
        if (formattedPriceMin() != null)
            formattedTariff += formattedPriceMin();
        if (formattedPriceMax() != null)
            formattedTariff += " - " + formattedPriceMax();

        return formattedTariff;
    }
}
