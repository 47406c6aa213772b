/*
 * Immutable value holding one version string that Jackson reads from the "version" property,
 * ignoring unknown properties; AutoValue supplies the implementation, and because the accessor is
 * not marked nullable a missing or null version makes the generated constructor throw
 * NullPointerException.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingVersion implements Serializable
{
    @JsonCreator
    public static ParkingVersion create(
            @JsonProperty("version") String version)
    {
        return new AutoValue_ParkingVersion(version);
    }

    public abstract String version();
}
