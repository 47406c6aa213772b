/*
 * Carries one tariff rule read from JSON, with every field optional: an amount and currency, a
 * preformatted price, a unit, minimum and maximum minutes, applicable weekdays, and arrival and
 * departure bounds. Nothing in this class formats or evaluates the rule; it only carries the
 * values.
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
public abstract class ParkingTariff implements Serializable {
    @Nullable
    public abstract Double amount();

    /**
     * Arrival and departure bounds are plain strings with no parsing, so whatever format the JSON
     * supplies is kept unchanged.
     */
    @Nullable
    public abstract String arriveAfter();

    @Nullable
    public abstract String arriveBefore();

    @Nullable
    public abstract String currency();

    @Nullable
    public abstract List<String> daysOfWeek();

    @Nullable
    public abstract String departureAfter();

    @Nullable
    public abstract String departureBefore();

    @Nullable
    public abstract String formattedPrice();

    @Nullable
    public abstract Integer maxMinutes();

    @Nullable
    public abstract Integer minMinutes();

    @Nullable
    public abstract Integer unit();

    /**
     * JSON names match the accessors; the eleven arguments are passed positionally, so their order
     * must stay aligned with the accessor order or values would land in the wrong fields.
     */
    @JsonCreator
    public static ParkingTariff create(@JsonProperty("amount") Double amount,
                                       @JsonProperty("arriveAfter") String arriveAfter,
                                       @JsonProperty("arriveBefore") String arriveBefore,
                                       @JsonProperty("currency") String currency,
                                       @JsonProperty("daysOfWeek") List<String> daysOfWeek,
                                       @JsonProperty("departureAfter") String departureAfter,
                                       @JsonProperty("departureBefore") String departureBefore,
                                       @JsonProperty("formattedPrice") String formattedPrice,
                                       @JsonProperty("maxMinutes") Integer maxMinutes,
                                       @JsonProperty("minMinutes") Integer minMinutes,
                                       @JsonProperty("unit") Integer unit) {
        return new AutoValue_ParkingTariff(amount, arriveAfter, arriveBefore, currency, daysOfWeek, departureAfter, departureBefore, formattedPrice, maxMinutes, minMinutes, unit);
    }
}
