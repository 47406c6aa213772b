package com.ixtatia.mm.android.maps.services;

/** Calculations on positions of the map service in use. */
public interface MapApiService {

    /** True when the position is a real position on earth. */
    boolean isLocationValid(Double latitude, Double longitude);

    /** The distance between the two positions along the earth's surface, in metres. */
    double calculateDistance(Double fromLatitude, Double fromLongitude, Double toLatitude, Double toLongitude);
}
