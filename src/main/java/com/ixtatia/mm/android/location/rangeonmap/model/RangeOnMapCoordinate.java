/*
 * Jackson fills lat and lng from the JSON keys of the same names, and Lombok's @Data generates
 * accessors, equals and hashCode.
 */
package com.ixtatia.mm.android.location.rangeonmap.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * One point of a range polygon.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RangeOnMapCoordinate implements Serializable {

    /**
     * A missing key leaves 0.0, because the field is primitive.
     */
    @JsonProperty("lat")
    private double lat;

    @JsonProperty("lng")
    private double lng;
}
