/*
 * The position of one taxi, read from the JSON latitude and longitude fields. Other fields are
 * ignored, and the class is Serializable so it can be passed whole.
 */
package com.ixtatia.mm.android.location.mytaxi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * The position of a taxi.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTaxiCoordinate implements Serializable {

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("longitude")
    private double longitude;
}
