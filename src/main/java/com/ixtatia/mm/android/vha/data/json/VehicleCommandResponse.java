package com.ixtatia.mm.android.vha.data.json;

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The vehicle services' answer on a command: how far it is, why it failed, and the changed data.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleCommandResponse {
    @JsonProperty("status")
    private VehicleCommandResponseStatus status;
    @JsonProperty("errorCode")
    private Integer errorCode;
    /** The vehicle data the command changed, when the services send them along. */
    @JsonProperty("data")
    private DynamicVehicleData data;
}
