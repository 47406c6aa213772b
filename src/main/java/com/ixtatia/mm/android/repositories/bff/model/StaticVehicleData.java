package com.ixtatia.mm.android.repositories.bff.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The vehicle's fixed data from the gateway's dashboard data.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticVehicleData {
    private String vin;
    private String model;
    private String modelYear;
    private String baumuster;
    private String licensePlate;
    private String imageUrl;
    private String color;
    private String displacement;
    private String equipmentLine;
    private String euroStandard;
    private String fuel;
    private String initialRegistration;
    private String output;
    private String transmission;
    private String upholstery;
    private VehicleRules vehicleRules;
    /** Whether the vehicle reports its consumption without limits; null when unknown. */
    private Boolean unlimitedConsumption;
    /** Whether the vehicle can charge by a day and night tariff; null when unknown. */
    private Boolean supportsDayNightTariff;
}
