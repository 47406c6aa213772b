/*
 * Jackson builds this immutable value through create. It maps the JSON keys items and errors onto
 * parkingItems and parkingErrorObjects and skips every other key, and AutoValue generates the
 * concrete class.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.List;

import android.support.annotation.Nullable;

/**
 * Answer of the legacy off-street call: the parking items of the area, whether more exist, and
 * errors. Every part may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingResponse implements Serializable {
    /**
     * Null when the key is absent, so callers must not unbox it directly.
     */
    @Nullable
    public abstract Boolean moreItems();

    @Nullable
    public abstract List<ParkingItem> parkingItems();

    @Nullable
    public abstract List<ParkingErrorObject> parkingErrorObjects();

    /**
     * The JSON keys differ from the accessor names, so a new field needs its key named here as
     * well.
     */
    @JsonCreator
    public static ParkingResponse create(@JsonProperty("moreItems") Boolean moreItems,
                                         @JsonProperty("items") List<ParkingItem> parkingItems,
                                         @JsonProperty("errors") List<ParkingErrorObject> parkingErrorObjects) {
        return new AutoValue_ParkingResponse(moreItems, parkingItems, parkingErrorObjects);
    }
}
