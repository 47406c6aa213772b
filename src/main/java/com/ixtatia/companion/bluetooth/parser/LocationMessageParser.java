package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.LatLng;

/**
 * Parses a GPX location message of the head unit: the gpx:wpt position and name, the parts of the
 * gpxd:Address and the time, distance and value of the gpxd:ETA element. Missing parts are null.
 */
public class LocationMessageParser extends XmlMessageParser {

    public LocationMessageParser(String xmlMessage) {
        super(xmlMessage);
    }

    /** Throws when the waypoint has no numeric coordinates. */
    public LatLng getPosition() {
        return new LatLng(Double.parseDouble(attribute("wpt", "lat")), Double.parseDouble(attribute("wpt", "lon")));
    }

    public String getName() {
        return text("name");
    }

    public String getCity() {
        return text("City");
    }

    public String getCountry() {
        return text("Country");
    }

    public String getCountryCode() {
        return text("CountryCode");
    }

    public String getHouseNumber() {
        return text("HouseNumber");
    }

    public String getState() {
        return text("State");
    }

    public String getStreet() {
        return text("Street");
    }

    public String getZip() {
        return text("PostalCode");
    }

    public String getTime() {
        return attribute("ETA", "time");
    }

    public String getDistance() {
        return attribute("ETA", "distance");
    }

    public String getValue() {
        return attribute("ETA", "value");
    }
}
