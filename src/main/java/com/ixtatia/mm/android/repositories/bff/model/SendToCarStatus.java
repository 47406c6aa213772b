/*
 * Pairs one VIN with its send-to-car state inside the list of VehicleDataEnablements. Lombok
 * supplies the accessors and constructors.
 */
package com.ixtatia.mm.android.repositories.bff.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Whether a vehicle can receive destinations.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendToCarStatus {
    private String vin;
    private SendToCarState status;
}
