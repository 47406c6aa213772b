/*
 * Jackson data holder for the street address, postal code and city of a transaction's place, all
 * plain strings.
 */
package com.ixtatia.mbevcorekit.mytransaction.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Where a charging transaction took place.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Location implements Serializable {
    private String address;
    private String postalCode;
    private String city;
}
