package com.ixtatia.companion.bluetooth.parser;

/**
 * Parses an event-update-vehicle-destination: {@code <event-update-vehicle-destination lat="48.1" lon="11.5" />},
 * the same root coordinates as an event-update-vehicle-position.
 */
public class EventUpdateVehicleDestinationParser extends EventUpdateVehiclePositionParser {

    public EventUpdateVehicleDestinationParser(String xmlMessage) {
        super(xmlMessage);
    }
}
