/*
 * Holds payment data read from JSON: accepted method strings, detailed tariffs and tariff
 * summaries. getFormattedTariffs renders only the summaries, one ParkingTariffSummary text per
 * block, and ignores the detailed tariffs.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingPayment implements Serializable {
    @Nullable
    public abstract List<String> paymentMethods();

    @Nullable
    public abstract List<ParkingTariff> parkingTariffs();

    @Nullable
    public abstract List<ParkingTariffSummary> parkingTariffSummaries();

    /**
     * The JSON names "methods", "tariff" and "tariffSummaries" fill the accessors with longer
     * names.
     */
    @JsonCreator
    public static ParkingPayment create(@JsonProperty("methods") List<String> paymentMethods,
                                         @JsonProperty("tariff") List<ParkingTariff> parkingTariffs,
                                         @JsonProperty("tariffSummaries") List<ParkingTariffSummary> parkingTariffSummaries) {
        return new AutoValue_ParkingPayment(paymentMethods, parkingTariffs, parkingTariffSummaries);
    }

    public String getFormattedTariffs() {
        String tariffs = "";
        List<ParkingTariffSummary> parkingTariffSummaries = parkingTariffSummaries();
        if (parkingTariffSummaries != null && !parkingTariffSummaries.isEmpty()) {

            // Each summary is followed by a blank-line separator: summaries "A" and "B" build
            // "A\n\nB\n\n", and cutting the last two characters gives "A\n\nB".
            for (ParkingTariffSummary parkingTariffSummary : parkingTariffSummaries) {
                tariffs += parkingTariffSummary.getFormattedString() + "\n\n";
            }

            // Each loop pass adds two characters, so this check always holds here; a null or empty
            // list returns an empty string.
            if (tariffs.length() > 1) {
                tariffs = tariffs.substring(0, tariffs.length() - 2);
            }
        }
        return tariffs;
    }
}
