package com.ixtatia.mbrangeassistkit.routing.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mbrangeassistkit.routing.model.request.RouteRequest;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Reply of the range assist routing call: the routes found, each with its points and charging
 * stops. An empty route list means no route could be planned with the available charging stations.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteResponse implements Serializable {
    private RoutingResponse routingResponse;

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RoutingResponse implements Serializable {
        private List<Route> routes;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Route implements Serializable {
        private List<RouteRequest.Position> points;
        private List<ChargingStop> chargingStops;
    }

    /**
     * A charging station on the route and the state of charge (percent) expected on arrival.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChargingStop implements Serializable {
        private String locationId;
        private String name;
        private RouteRequest.Position position;
        private Integer arrivalSoc;
    }
}
