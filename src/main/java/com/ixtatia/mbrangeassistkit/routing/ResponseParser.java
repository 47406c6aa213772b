/*
 * Checks the reply level by level and takes its first route. It turns that route's points and
 * charging stops into LatLng-based objects and wraps them with the caller's VIN and destination.
 */
package com.ixtatia.mbrangeassistkit.routing;

import com.ixtatia.mbrangeassistkit.routing.model.ChargeStationData;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;
import com.ixtatia.mbrangeassistkit.routing.model.request.RouteRequest;
import com.ixtatia.mbrangeassistkit.routing.model.response.Address;
import com.ixtatia.mbrangeassistkit.routing.model.response.RouteResponse;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the routing reply into the route the map draws.
 */
public class ResponseParser {

    /**
     * Uses the first route. Returns null when there is no route or it has no points; stops without
     * a position are skipped.
     */
    public EVRangeAssistRoutingResponse parseResponseEvRangeAssistRoutingResponse(RouteResponse response, String vin, Address destination) {
        // Each test guards the access in the next one, so a reply that lacks any level, or has an
        // empty list or a null first route, yields null instead of throwing.
        if (response == null || response.getRoutingResponse() == null || response.getRoutingResponse().getRoutes() == null
                || response.getRoutingResponse().getRoutes().isEmpty() || response.getRoutingResponse().getRoutes().get(0) == null) {
            return null;
        }
        RouteResponse.Route route = response.getRoutingResponse().getRoutes().get(0);
        List<LatLng> points = new ArrayList<>();
        if (route.getPoints() != null) {
            // Null points are dropped, so a route made only of null points counts as empty below.
            for (RouteRequest.Position point : route.getPoints()) {
                if (point != null) {
                    points.add(new LatLng(point.getLat(), point.getLon()));
                }
            }
        }
        if (points.isEmpty()) {
            return null;
        }
        List<ChargeStationData> stations = new ArrayList<>();
        if (route.getChargingStops() != null) {
            for (RouteResponse.ChargingStop stop : route.getChargingStops()) {
                // A stop needs a position to get a LatLng, so stops without one are left out and
                // the rest keep their order.
                if (stop == null || stop.getPosition() == null) {
                    continue;
                }
                stations.add(new ChargeStationData(stop.getLocationId(), stop.getName(),
                        new LatLng(stop.getPosition().getLat(), stop.getPosition().getLon()), stop.getArrivalSoc()));
            }
        }
        // The VIN and destination come from the caller, not from the reply; the constructor copies
        // both lists.
        return new EVRangeAssistRoutingResponse(vin, destination, points, stations);
    }
}
