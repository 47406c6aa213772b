package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.LatLng;

/**
 * Parses an event-update-vehicle-position: {@code <event-update-vehicle-position lat="48.1" lon="11.5" />}.
 */
public class EventUpdateVehiclePositionParser extends XmlMessageParser {

    public EventUpdateVehiclePositionParser(String xmlMessage) {
        super(xmlMessage);
    }

    /** Null when the coordinates are missing or not numbers. */
    public LatLng parse() {
        try {
            return new LatLng(Double.parseDouble(rootAttribute("lat")), Double.parseDouble(rootAttribute("lon")));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
