package com.ixtatia.mm.android.foursquare.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * The location of a venue: its coordinates and its address as display lines.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FoursquareLocationObject {

    @JsonProperty("lat")
    private double lat;

    @JsonProperty("lng")
    private double lon;

    @JsonProperty("formattedAddress")
    private List<String> formattedAddress;
}
