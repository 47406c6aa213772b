package com.ixtatia.companion.bluetooth.models;

/**
 * Asks the head unit for the arrival time and distance of the active route.
 */
public class EtaRequest {

    public String serialize() {
        return new Xml(ModelConstants.ETA_XMLTAG + "-" + ModelConstants.REQUEST_XMLTAG).build();
    }
}
