/*
 * Holds the inputs of one range assist route. The nested Builder fills the fields one at a time,
 * and build hands back the very object it has been filling.
 */
package com.ixtatia.mbrangeassistkit.routing.model;

import com.ixtatia.mbrangeassistkit.routing.model.response.Address;
import com.google.android.gms.maps.model.LatLng;

/**
 * What a range assist route is asked for: the vehicle and its state of charge (percent, as text),
 * where the car is, and the destination with its label, position and address.
 */
public class EVRangeAssistRoutingRequest {

    private String currentVehicleVIN;
    /**
     * Kept as text; RequestCreator turns it into a whole percent and drops it if it does not
     * parse.
     */
    private String currentSOC;
    private LatLng carLocation;
    private String destinationLabel;
    private LatLng destinationLatLng;
    /**
     * Sent unchanged as the destination address of the routing body.
     */
    private Address destination;

    /**
     * Private, so instances come only from Builder.
     */
    private EVRangeAssistRoutingRequest() {
    }

    public String getCurrentVehicleVIN() {
        return currentVehicleVIN;
    }

    public String getCurrentSOC() {
        return currentSOC;
    }

    public LatLng getCarLocation() {
        return carLocation;
    }

    public String getDestinationLabel() {
        return destinationLabel;
    }

    public LatLng getDestinationLatLng() {
        return destinationLatLng;
    }

    public Address getDestination() {
        return destination;
    }

    public static class Builder {
        /**
         * Each Builder holds one request, and build returns that same instance without copying it.
         * Setters called after build still change that request, and a second build returns the
         * same object.
         */
        private final EVRangeAssistRoutingRequest request = new EVRangeAssistRoutingRequest();

        public Builder setCurrentVehicleVIN(String vin) {
            request.currentVehicleVIN = vin;
            return this;
        }

        public Builder setCurrentSOC(String soc) {
            request.currentSOC = soc;
            return this;
        }

        public Builder setCarLocation(LatLng carLocation) {
            request.carLocation = carLocation;
            return this;
        }

        public Builder setDestinationLabel(String destinationLabel) {
            request.destinationLabel = destinationLabel;
            return this;
        }

        public Builder setDestinationLatLng(LatLng destinationLatLng) {
            request.destinationLatLng = destinationLatLng;
            return this;
        }

        public Builder setDestination(Address destination) {
            request.destination = destination;
            return this;
        }

        public EVRangeAssistRoutingRequest build() {
            return request;
        }
    }
}
