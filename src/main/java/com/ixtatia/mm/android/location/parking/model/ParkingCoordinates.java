/*
 * Holds a latitude and longitude pair read from JSON, with no unit or range checks applied.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingCoordinates implements Serializable {
    /**
     * Not marked nullable, so the AutoValue constructor throws NullPointerException for a null
     * latitude or longitude, which makes create fail when either JSON value is null.
     */
    public abstract Double latitude();

    public abstract Double longitude();

    @JsonCreator
    public static ParkingCoordinates create(@JsonProperty("latitude") Double latitude,
                                            @JsonProperty("longitude") Double longitude) {
        return new AutoValue_ParkingCoordinates(latitude, longitude);
    }
}
