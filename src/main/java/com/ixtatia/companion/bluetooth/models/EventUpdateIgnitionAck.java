/*
 * Builds the acknowledgement XML for an ignition event: one element whose state attribute echoes
 * the EventIgnitionState given to the constructor.
 */
package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * Acknowledges an ignition event of the head unit.
 */
public class EventUpdateIgnitionAck {

    private final MbEnums.EventIgnitionState state;

    public EventUpdateIgnitionAck(MbEnums.EventIgnitionState state) {
        this.state = state;
    }

    public String toXml() {
        return new Xml(ModelConstants.EVENT_UPDATE_IGNITION_ACK_XMLTAG).attr(ModelConstants.STATE_XMLTAG, state).build();
    }
}
