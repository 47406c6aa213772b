/*
 * Reads the body model string from the JSON key "bm" and exposes it through getModel; because that
 * getter is NonNull, the AutoValue constructor rejects a null value with NullPointerException.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/**
 * Vehicle body model data model.
 */
@AutoValue
public abstract class VehicleConverant {

    @JsonCreator
    public static VehicleConverant create(
            @NonNull
            @JsonProperty("bm") String bodyModel) {
        return new AutoValue_VehicleConverant(bodyModel);
    }

    @NonNull
    public abstract String getModel();

}
