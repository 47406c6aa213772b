package com.ixtatia.mbevcorekit.model;

import lombok.Getter;

/**
 * Street address of a station as it is sent to the car.
 */
@Getter
public class EvCoreStreetAddress {
    private final String streetName;
    private final String streetNumber;
    private final String city;
    private final String postalCode;

    public EvCoreStreetAddress(String streetName, String streetNumber, String city, String postalCode) {
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.city = city;
        this.postalCode = postalCode;
    }
}
