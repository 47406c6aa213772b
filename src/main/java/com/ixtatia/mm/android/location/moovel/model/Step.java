package com.ixtatia.mm.android.location.moovel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * One leg of a trip with its means of transport; an unknown mode is null.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Step {

    @JsonProperty("mode")
    private Mode vehicleType;

    @JsonProperty("label")
    private String vehicleLabel;

    public boolean knownVehicleType() {
        return vehicleType != null;
    }

    public boolean isCarSharingMode() {
        return vehicleType == Mode.CAR_SHARING;
    }
}
