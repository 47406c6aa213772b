/*
 * Carries a snapshot of parking space availability read from JSON: free and total counts, a
 * free-spaces flag, an update timestamp string, trend and vacancy level strings, and a list of
 * special space groups. Every field is nullable and unknown JSON properties are ignored.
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
public abstract class ParkingAvailabilities implements Serializable {
    @Nullable
    public abstract Integer freeSpaces();

    @Nullable
    public abstract Boolean free();

    @Nullable
    public abstract String lastUpdateTs();

    @Nullable
    public abstract List<ParkingSpecialSpaces> specialSpaces();

    @Nullable
    public abstract Integer totalSpaces();

    @Nullable
    public abstract String trend();

    @Nullable
    public abstract String vacancyLevel();

    /**
     * JSON names differ for two accessors: "freeSpacesAvailable" feeds free() and "special" feeds
     * specialSpaces(). Arguments go positionally to the generated constructor in accessor order,
     * so reordering the accessors requires reordering this call.
     */
    @JsonCreator
    public static ParkingAvailabilities create(@JsonProperty("freeSpaces") Integer freeSpaces,
                                               @JsonProperty("freeSpacesAvailable") Boolean free,
                                               @JsonProperty("lastUpdateTs") String lastUpdateTs,
                                               @JsonProperty("special") List<ParkingSpecialSpaces> specialSpaces,
                                               @JsonProperty("totalSpaces") Integer totalSpaces,
                                               @JsonProperty("trend") String trend,
                                               @JsonProperty("vacancyLevel") String vacancyLevel) {
        return new AutoValue_ParkingAvailabilities(freeSpaces, free, lastUpdateTs, specialSpaces, totalSpaces, trend, vacancyLevel);
    }
}
