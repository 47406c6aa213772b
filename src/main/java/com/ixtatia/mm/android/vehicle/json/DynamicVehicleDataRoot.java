package com.ixtatia.mm.android.vehicle.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The vehicle services' answer on the vehicle status: the status and the data of the last trip.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicVehicleDataRoot {
    @JsonProperty("dynamicVehicleData")
    private DynamicVehicleData dynamicVehicleData;
    @JsonProperty("aggregatedVehicleData")
    private AggregatedVehicleData aggregatedVehicleData;
}
