/*
 * Jackson binding for one Directions API route; unknown JSON keys are skipped, and Lombok supplies
 * the accessors. getAllPoints turns the route's encoded overview line into map coordinates for
 * drawing.
 */
package com.ixtatia.mm.android.location.googleapis.json.directions;

import com.ixtatia.mm.android.location.googleapis.json.distancematrix.Duration;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One route of the Google Directions API: its legs and its overview line.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Routes {

    @JsonProperty("legs")
    private List<Leg> legs;

    @JsonProperty("overview_polyline")
    private Polyline overviewPolyline;

    /** The points of the route's overview line; empty without one. */
    public List<LatLng> getAllPoints() {
        // A route without an overview line yields a fresh empty list, so callers can draw or
        // iterate without a null check.
        if (overviewPolyline == null || overviewPolyline.getPoints() == null) {
            return new ArrayList<>();
        }
        // PolyUtil decodes Google's encoded polyline format into LatLng points in route order.
        return PolyUtil.decode(overviewPolyline.getPoints());
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Leg {
        @JsonProperty("duration")
        private Duration duration;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Polyline {
        @JsonProperty("points")
        private String points;
    }
}
