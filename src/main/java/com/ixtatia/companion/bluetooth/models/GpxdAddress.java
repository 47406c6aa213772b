/*
 * Value object for the gpxd:Address element of a waypoint extension. toXml puts the ISO code in an
 * attribute and the eight other parts in child text elements. equals and hashCode use all nine
 * fields, so they stay consistent with each other.
 */
package com.ixtatia.companion.bluetooth.models;

import java.util.Objects;

/**
 * The gpxd:Address part of a waypoint extension. Null parts are left out of the XML.
 */
public class GpxdAddress {

    private final String iso;
    private final String country;
    private final String state;
    private final String city;
    private final String cityCenter;
    private final String street;
    private final String street2;
    private final String houseNumber;
    private final String postalCode;

    public GpxdAddress(String iso, String country, String state, String city, String cityCenter, String street,
                       String street2, String houseNumber, String postalCode) {
        this.iso = iso;
        this.country = country;
        this.state = state;
        this.city = city;
        this.cityCenter = cityCenter;
        this.street = street;
        this.street2 = street2;
        this.houseNumber = houseNumber;
        this.postalCode = postalCode;
    }

    String toXml() {
        // The order of these calls is the order of the child elements in the output, so reordering
        // them changes the XML sent.
        return new Xml(ModelConstants.GPXD_ADDRESS_TAG).attr("ISO", iso)
                .text("gpxd:Country", country)
                .text("gpxd:State", state)
                .text("gpxd:City", city)
                .text("gpxd:CityCenter", cityCenter)
                .text("gpxd:Street", street)
                .text("gpxd:Street2", street2)
                .text("gpxd:HouseNumber", houseNumber)
                .text("gpxd:PostalCode", postalCode)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance is never
        // equal to a plain GpxdAddress, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        GpxdAddress that = (GpxdAddress) o;
        return Objects.equals(iso, that.iso) && Objects.equals(country, that.country) && Objects.equals(state, that.state)
                && Objects.equals(city, that.city) && Objects.equals(cityCenter, that.cityCenter)
                && Objects.equals(street, that.street) && Objects.equals(street2, that.street2)
                && Objects.equals(houseNumber, that.houseNumber) && Objects.equals(postalCode, that.postalCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal addresses hash alike; a new
        // field must be added to both methods.
        return Objects.hash(iso, country, state, city, cityCenter, street, street2, houseNumber, postalCode);
    }
}
