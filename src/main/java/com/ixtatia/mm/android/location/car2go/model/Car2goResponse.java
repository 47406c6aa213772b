package com.ixtatia.mm.android.location.car2go.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * The car-sharing cars in the requested area; null when the service sent none.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Car2goResponse {

    @JsonProperty("vehicles")
    private List<Car2goItem> car2goItems;
}
