package com.ixtatia.mm.android.vehicle.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Where the vehicle is, or why that cannot be told (the code of an error answer).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationResponse {

    public enum ReasonCode {
        SUCCESS,
        VEHICLE_TOO_FAR_AWAY,
        IGNITION_ON,
        LOCATION_UNKNOWN,
        FINDER_NOT_SIGNED
    }

    @JsonProperty("code")
    private ReasonCode code;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
}
