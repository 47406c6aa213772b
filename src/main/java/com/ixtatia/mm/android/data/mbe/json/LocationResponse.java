/*
 * Carries the vehicle position, or the reason code saying why it is missing.
 */
package com.ixtatia.mm.android.data.mbe.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

/** Where the vehicle is, or why its position can't be given. */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationResponse {

    public enum ReasonCode {
        SUCCESS,
        VEHICLE_FINDER_AND_TRACKER_NOT_SIGNED,
        VEHICLE_LOCATION_UNAVAILABLE_WHILE_DRIVING,
        TOO_FAR,
        VEHICLE_LOCATION_UNKNOWN
    }

    private ReasonCode reasonCode;
    /**
     * Latitude and longitude are primitives, so they stay 0.0 when the answer leaves them out.
     */
    private double latitude;
    private double longitude;
}
