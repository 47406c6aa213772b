/*
 * Groups the descriptive data of a parking site read from JSON: availability, business hours,
 * contacts, an image link, infrastructure strings, a level count, notes, payment, size and type.
 * It only nests value objects; formatting lives in nested classes such as ParkingBusinessHours,
 * ParkingPayment and ParkingSize.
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
public abstract class ParkingDetails implements Serializable {
    @Nullable
    public abstract ParkingAvailabilities parkingAvailabilities();

    @Nullable
    public abstract ParkingBusinessHours businessHours();

    @Nullable
    public abstract List<ParkingContact> contacts();

    @Nullable
    public abstract String imageLink();

    /**
     * Raw strings from the JSON array; no parsing or validation is done here.
     */
    @Nullable
    public abstract List<String> infrastructure();

    @Nullable
    public abstract Integer levels();

    @Nullable
    public abstract String notes();

    @Nullable
    public abstract ParkingPayment payment();

    @Nullable
    public abstract ParkingSize size();

    @Nullable
    public abstract String type();

    /**
     * The JSON property "availabilities" fills parkingAvailabilities(), and the rest keep their
     * names. Every argument may be null, and the call order must match the accessor order because
     * the generated constructor is positional.
     */
    @JsonCreator
    public static ParkingDetails create(@JsonProperty("availabilities") ParkingAvailabilities parkingAvailabilities,
                                        @JsonProperty("businessHours") ParkingBusinessHours businessHours,
                                        @JsonProperty("contacts") List<ParkingContact> contacts,
                                        @JsonProperty("imageLink") String imageLink,
                                        @JsonProperty("infrastructure") List<String> infrastructure,
                                        @JsonProperty("levels") Integer levels,
                                        @JsonProperty("notes") String notes,
                                        @JsonProperty("payment") ParkingPayment payment,
                                        @JsonProperty("size") ParkingSize size,
                                        @JsonProperty("type") String type) {
        return new AutoValue_ParkingDetails(parkingAvailabilities, businessHours, contacts, imageLink, infrastructure, levels, notes, payment, size, type);
    }
}
