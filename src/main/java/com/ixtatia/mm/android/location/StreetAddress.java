/*
 * Serializable postal address that Jackson reads and writes, skipping unknown JSON keys; Lombok's
 * @Data generates the getters, setters, equals and hashCode.
 */
package com.ixtatia.mm.android.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The postal address of a place sent to the vehicle or stored as a favourite.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class StreetAddress implements Serializable {
    @JsonProperty("streetName")
    private String streetName;
    @JsonProperty("streetNumber")
    private String streetNumber;
    @JsonProperty("city")
    private String city;
    @JsonProperty("postalCode")
    private String postalCode;
    @JsonProperty("country")
    private String country;
    @JsonProperty("district")
    private String district;
    @JsonProperty("state")
    private String state;

    /**
     * Leaves country, district and state null.
     */
    public StreetAddress(String streetName, String streetNumber, String city, String postalCode) {
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.city = city;
        this.postalCode = postalCode;
    }

    /**
     * The argument order differs from the field order: country comes fourth and postalCode fifth,
     * and state stays null.
     */
    public StreetAddress(String streetName, String streetNumber, String city, String country, String postalCode, String district) {
        this(streetName, streetNumber, city, postalCode);
        this.country = country;
        this.district = district;
    }
}
