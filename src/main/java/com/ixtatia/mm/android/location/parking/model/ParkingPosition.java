/*
 * Holds the location of a parking entry read from JSON, pairing an optional ParkingAddress with
 * required ParkingCoordinates.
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
public abstract class ParkingPosition implements Serializable {
    /**
     * May be null, so callers must check it before calling getFormattedString.
     */
    @Nullable
    public abstract ParkingAddress address();

    /**
     * Not nullable, so the generated constructor throws NullPointerException when "coordinates" is
     * null in the JSON.
     */
    public abstract ParkingCoordinates coordinates();

    @JsonCreator
    public static ParkingPosition create(@JsonProperty("address") ParkingAddress address,
                                         @JsonProperty("coordinates") ParkingCoordinates coordinates) {
        return new AutoValue_ParkingPosition(address, coordinates);
    }
}
