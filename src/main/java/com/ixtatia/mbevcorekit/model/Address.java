/*
 * Jackson data holder for the five address parts as plain strings; Lombok's @Data adds accessors,
 * equals, hashCode and toString.
 */
package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Postal address of a charging location or station.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {
    private String street;
    private String houseNumber;
    private String zipCode;
    private String city;
    private String countryCode;
}
