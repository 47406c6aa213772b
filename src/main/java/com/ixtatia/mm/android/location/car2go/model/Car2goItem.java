/*
 * One car from the car-sharing service's response, read by Jackson with unknown keys ignored;
 * Lombok's @Data generates its accessors, and it implements BaseItem from the marker package.
 */
package com.ixtatia.mm.android.location.car2go.model;

import com.ixtatia.mm.android.location.marker.BaseItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * One car-sharing car: its id, address, licence plate, distance text and position.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Car2goItem implements Serializable, BaseItem {

    @JsonProperty("id")
    private String id;

    @JsonProperty("address")
    private String address;

    @JsonProperty("license")
    private String license;

    /**
     * Kept as the text the service sends; nothing here parses it or gives it a unit.
     */
    @JsonProperty("distance")
    private String distance;

    /**
     * A missing latitude or longitude leaves 0.0, since a primitive double cannot be null.
     */
    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("longitude")
    private double longitude;
}
