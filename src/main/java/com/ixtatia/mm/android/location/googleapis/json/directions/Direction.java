/*
 * Holds a Directions API response as Jackson deserializes it, ignoring JSON fields it does not
 * map, with Lombok generating accessors and constructors. The status string gates access to the
 * data: getFirstRoute yields the first route only when status equals "OK", and getFirstDuration
 * builds on it to reach the first leg's duration, so a non-OK response reads as having no route
 * and no duration.
 */
package com.ixtatia.mm.android.location.googleapis.json.directions;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.location.googleapis.json.distancematrix.Duration;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * POJO representing the response of the Google Directions API.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("PMD.ImmutableField") //Deserialization struct
public class Direction {

    private static final String STATUS_SUCCESS = "OK";
    private static final String ZERO_RESULTS = "ZERO_RESULTS";
    private static final String OVER_QUERY_LIMIT = "OVER_QUERY_LIMIT";
    private static final String REQUEST_DENIED = "REQUEST_DENIED";
    private static final String INVALID_REQUEST = "INVALID_REQUEST";
    private static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";

    @JsonProperty("status")
    private String status;
    @JsonProperty("routes")
    private List<Routes> routes;

    @SuppressWarnings("PMD.NullAssignment") //JSON specific descriptive pattern
    @Nullable
    public Duration getFirstDuration() {
        // Returns null when there is no successful first route, when its legs are absent or empty,
        // or when the first leg has no duration; for example, status "ZERO_RESULTS" makes
        // getFirstRoute return null, so this returns null.
        if (getFirstRoute() == null || getFirstRoute().getLegs() == null || getFirstRoute().getLegs().isEmpty() || getFirstRoute().getLegs().get(0).getDuration() == null) {
            return null;
        } else {
            return getFirstRoute().getLegs().get(0).getDuration();
        }
    }

    @SuppressWarnings("PMD.NullAssignment") //Direction specific descriptive pattern
    @Nullable
    public Routes getFirstRoute() {
        if (isSuccess() && routes != null && routes.get(0) != null) {
            return routes.get(0);
        } else {
            return null;
        }
    }

    public boolean isSuccess() {
        // Comparing from the constant makes a null status give false instead of throwing.
        return STATUS_SUCCESS.equals(status);
    }

    public boolean isZeroResults() {
        return ZERO_RESULTS.equals(status);
    }

    public boolean isRequestDenied() {
        return REQUEST_DENIED.equals(status);
    }
}
