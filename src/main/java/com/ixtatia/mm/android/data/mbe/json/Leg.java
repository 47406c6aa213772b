package com.ixtatia.mm.android.data.mbe.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/** One leg of a route: the points it passes, in order. */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Leg {

    private List<Point> points;

    @Data
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Point {
        private double latitude;
        private double longitude;
    }

    /** The points as map positions; empty when the leg has none. */
    public List<LatLng> getLatLngPoints() {
        List<LatLng> latLngs = new ArrayList<>();
        if (points != null) {
            for (Point point : points) {
                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        return latLngs;
    }
}
