package com.ixtatia.mm.android.location;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A route to show on the map: from where (null until the current location is known), to which
 * destination, and the label shown for it.
 */
public class RoutingRequest {

    @Nullable
    private LatLng currentLocation;
    private final SendToCarLocation destination;
    private final String destinationLabel;

    public RoutingRequest(@Nullable LatLng currentLocation, SendToCarLocation destination, String destinationLabel) {
        this.currentLocation = currentLocation;
        this.destination = destination;
        this.destinationLabel = destinationLabel;
    }

    @Nullable
    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(@Nullable LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public SendToCarLocation getDestination() {
        return destination;
    }

    public String getDestinationLabel() {
        return destinationLabel;
    }
}
