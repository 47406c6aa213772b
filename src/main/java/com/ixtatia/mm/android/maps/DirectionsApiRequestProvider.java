package com.ixtatia.mm.android.maps;

import com.google.maps.DirectionsApi;
import com.google.maps.DirectionsApiRequest;
import com.google.maps.GeoApiContext;

/** Creates a new Directions API request, with the app's key and timeouts, for each lookup. */
public class DirectionsApiRequestProvider {

    private final GeoApiContext geoApiContext;

    public DirectionsApiRequestProvider(GeoApiContext geoApiContext) {
        this.geoApiContext = geoApiContext;
    }

    public DirectionsApiRequest get() {
        return DirectionsApi.newRequest(geoApiContext);
    }
}
