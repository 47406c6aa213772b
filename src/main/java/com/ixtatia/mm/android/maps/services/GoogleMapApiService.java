/*
 * Checks coordinate ranges and measures great-circle distance with the maps utility library.
 */
package com.ixtatia.mm.android.maps.services;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/** MapApiService with the Google maps utilities. */
public class GoogleMapApiService implements MapApiService {

    @Override
    public boolean isLocationValid(Double latitude, Double longitude) {
        // The bounds are inclusive, so (90, 180) passes; exactly (0, 0) fails, while (0, 0.5)
        // passes.
        return latitude != null && longitude != null
                && latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    @Override
    public double calculateDistance(Double fromLatitude, Double fromLongitude, Double toLatitude, Double toLongitude) {
        // Unboxing needs all four values to be non-null.
        return SphericalUtil.computeDistanceBetween(new LatLng(fromLatitude, fromLongitude), new LatLng(toLatitude, toLongitude));
    }
}
