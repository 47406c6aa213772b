/*
 * Holds a top-level parking entry read from JSON, tying a name, id, brand and update timestamp to
 * a required position and optional details.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingItem implements Serializable {
    @Nullable
    public abstract String name();

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String brand();

    public abstract ParkingPosition position();

    @Nullable
    public abstract ParkingDetails parkingDetails();

    /**
     * Kept as the raw JSON string and not parsed.
     */
    @Nullable
    public abstract String lastUpdateTs();

    /**
     * Jackson creator; the JSON property "details" fills parkingDetails().
     */
    @JsonCreator
    public static ParkingItem create(@JsonProperty("name") String name,
                                     @JsonProperty("id") String id,
                                     @JsonProperty("brand") String brand,
                                     @JsonProperty("position") ParkingPosition position,
                                     @JsonProperty("details") ParkingDetails details,
                                     @JsonProperty("lastUpdateTs") String lastUpdateTs) {
        return new AutoValue_ParkingItem(name, id, brand, position, details, lastUpdateTs);
    }
}
