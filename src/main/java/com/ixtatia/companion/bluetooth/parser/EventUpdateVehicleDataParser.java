/*
 * Hands every attribute of the root element of a vehicle-data event to the model.
 */
package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.models.EventUpdateVehicleData;

/**
 * Parses an event-update-vehicle-data into its attributes.
 */
public class EventUpdateVehicleDataParser extends XmlMessageParser {

    public EventUpdateVehicleDataParser(String xmlMessage) {
        super(xmlMessage);
    }

    public EventUpdateVehicleData parse() {
        // Gets an empty map when nothing was parsed, never null. Otherwise it gets the parser's
        // own map.
        return new EventUpdateVehicleData(rootAttributes());
    }
}
