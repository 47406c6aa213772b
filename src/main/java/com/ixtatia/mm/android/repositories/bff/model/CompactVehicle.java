package com.ixtatia.mm.android.repositories.bff.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One of the user's vehicles in the gateway's vehicle list.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompactVehicle {
    private String fin;
    private String vehicleTitle;
    private String licensePlate;
    private String imageUrl;
    private VehicleType type;
}
