/*
 * Counts free and total spaces for one kind of space named by a type string, read from JSON; all
 * three values are optional, and nothing checks free against total.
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
public abstract class ParkingSpecialSpaces implements Serializable {
    @Nullable
    public abstract Integer freeSpaces();

    @Nullable
    public abstract Integer totalSpaces();

    @Nullable
    public abstract String type();

    /**
     * Jackson creator binding "freeSpaces", "totalSpaces" and "type" in accessor order.
     */
    @JsonCreator
    public static ParkingSpecialSpaces create(@JsonProperty("freeSpaces") Integer freeSpaces,
                                              @JsonProperty("totalSpaces") Integer totalSpaces,
                                              @JsonProperty("type") String type) {
        return new AutoValue_ParkingSpecialSpaces(freeSpaces, totalSpaces, type);
    }
}
