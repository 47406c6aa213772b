/*
 * Reads the "minVersion" string from a JSON object into an immutable AutoValue instance; because
 * the getter is Nullable, a payload without that key yields null rather than an error.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/**
 * Minimum version data model.
 */
@AutoValue
public abstract class Versions {

    @JsonCreator
    public static Versions create(
            @JsonProperty("minVersion") String minVersion) {
        return new AutoValue_Versions(minVersion);
    }

    @Nullable
    public abstract String minVersion();

}
