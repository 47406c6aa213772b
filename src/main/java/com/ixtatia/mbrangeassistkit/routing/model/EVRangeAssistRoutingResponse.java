package com.ixtatia.mbrangeassistkit.routing.model;

import com.ixtatia.mbrangeassistkit.routing.model.response.Address;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A range assist route ready for the map: its points in driving order and its charging stops, for
 * one vehicle and destination.
 */
public class EVRangeAssistRoutingResponse {

    private final String vin;
    private final Address destination;
    private final List<LatLng> route = new ArrayList<>();
    private final List<ChargeStationData> chargingStations = new ArrayList<>();

    public EVRangeAssistRoutingResponse(String vin, Address destination, List<LatLng> route,
                                        List<ChargeStationData> chargingStations) {
        this.vin = vin;
        this.destination = destination;
        if (route != null) {
            this.route.addAll(route);
        }
        if (chargingStations != null) {
            this.chargingStations.addAll(chargingStations);
        }
    }

    public String getVin() {
        return vin;
    }

    public Address getDestination() {
        return destination;
    }

    /**
     * Never null; empty after clear.
     */
    public List<LatLng> getRoute() {
        return route;
    }

    public List<ChargeStationData> getChargingStations() {
        return chargingStations;
    }

    /**
     * The stops the route overview lists.
     */
    public List<ChargeStationData> getRouteOverviewDetails() {
        return chargingStations;
    }

    /**
     * Drops route and stops, so the map draws nothing for this response any more.
     */
    public void clear() {
        route.clear();
        chargingStations.clear();
    }
}
