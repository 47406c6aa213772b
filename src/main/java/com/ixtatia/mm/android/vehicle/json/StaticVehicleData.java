/*
 * Holds the fixed description of a vehicle as read by Jackson, each field filled from the JSON key
 * named in its annotation. Unknown keys are ignored and absent keys leave the field null. Lombok
 * supplies the accessors, equals, hashCode, toString, and the empty and all-field constructors.
 */
package com.ixtatia.mm.android.vehicle.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticVehicleData {
    @JsonProperty("model")
    private String model;

    @JsonProperty("vin")
    private String vin;

    @JsonProperty("license")
    private String license;

    @JsonProperty("initialregistration")
    private String initialregistration;

    @JsonProperty("colour")
    private String colour;

    @JsonProperty("equipmentline")
    private String equipmentline;

    @JsonProperty("upholstery")
    private String upholstery;

    @JsonProperty("displacement")
    private String displacement;

    @JsonProperty("output")
    private String output;

    @JsonProperty("fuel")
    private String fuel;

    @JsonProperty("transmission")
    private String transmission;

    @JsonProperty("modelyear")
    private String modelyear;

    @JsonProperty("eurostandard")
    private String eurostandard;

    @JsonProperty("baumuster")
    private String baumuster;

    /**
     * The only field that is not a string; Jackson fills it from a JSON array.
     */
    @JsonProperty("specialEquipment")
    private List<String> specialEquipment;
}
