package com.ixtatia.mm.android.location.mytaxi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * The taxis inside the requested box; null when the service sent none.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTaxiResponse {

    @JsonProperty("poiList")
    private List<MyTaxiItem> myTaxiItems;
}
