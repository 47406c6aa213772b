/*
 * Holds one contact entry read from JSON as a free-form type string and a value string, both
 * optional; AutoValue supplies equals, hashCode and toString, and unknown JSON properties are
 * ignored.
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
public abstract class ParkingContact implements Serializable {
    @Nullable
    public abstract String type();

    @Nullable
    public abstract String value();

    /**
     * Jackson creator binding "type" and "value"; either may be null.
     */
    @JsonCreator
    public static ParkingContact create(@JsonProperty("type") String type,
                                        @JsonProperty("value") String value) {
        return new AutoValue_ParkingContact(type, value);
    }
}
