/*
 * Lombok generates the accessors, equals, hashCode and both constructors; Jackson skips unknown
 * JSON fields.
 */
package com.ixtatia.mbrangeassistkit.routing.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Postal address of a range assist destination.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {
    /**
     * The all-args constructor takes its arguments in this field order: country, city, postCode,
     * houseNumber, street.
     */
    private String country;
    private String city;
    private String postCode;
    private String houseNumber;
    private String street;
}
