package com.ixtatia.mm.android.location.rangeonmap.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The reachable-range polygons of a vehicle, or an error code when they cannot be computed.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RangeOnMapResponse implements Serializable {

    @JsonProperty("errorCode")
    private Integer errorCode;

    @JsonProperty("polygons")
    private List<RangeOnMapPolygon> polygons;
}
