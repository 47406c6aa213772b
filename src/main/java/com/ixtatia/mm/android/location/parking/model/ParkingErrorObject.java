/*
 * Immutable value for one error entry. Jackson builds it through create from the errorCode and
 * errorMessage JSON keys and skips any other key, and AutoValue generates the implementation with
 * its equals and hashCode.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

import android.support.annotation.Nullable;

/**
 * One error of a parking answer: its code and message, either may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingErrorObject implements Serializable {
    @Nullable
    public abstract Integer errorCode();

    @Nullable
    public abstract String errorMessage();

    @JsonCreator
    public static ParkingErrorObject create(@JsonProperty("errorCode") Integer errorCode,
                                            @JsonProperty("errorMessage") String errorMessage) {
        // Either argument may be null, which the generated class accepts because both accessors
        // are marked Nullable.
        return new AutoValue_ParkingErrorObject(errorCode, errorMessage);
    }
}
