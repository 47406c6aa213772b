package com.ixtatia.mm.android.repositories.bff.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The states a vehicle must report before a remote command may run; each value is the expected state as text.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleRules {
    private String doorLocked;
    private String fuelRange;
    private String doorsClosed;
    private String windowsClosed;
    private String engineHoodStatus;
    private String carAlarmStatus;
    private String parkingStatus;
    private String chargingStatus;
}
