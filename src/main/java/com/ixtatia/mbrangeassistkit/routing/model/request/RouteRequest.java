package com.ixtatia.mbrangeassistkit.routing.model.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mbrangeassistkit.routing.model.response.Address;

import java.io.Serializable;

import lombok.Data;

/**
 * Body of the range assist routing call: the vehicle, its state of charge and the lowest state of
 * charge wanted on arrival (percent), the distance unit ("km" or "mi"), and the start and
 * destination positions with the destination's address.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteRequest implements Serializable {
    private String vin;
    private Integer currentSoc;
    private Integer minimumArrivalSoc;
    private String distanceUnit;
    private Position origin;
    private Position destination;
    private Address destinationAddress;

    /**
     * A position in degrees.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Position implements Serializable {
        private double lat;
        private double lon;

        public Position() {
        }

        public Position(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}
