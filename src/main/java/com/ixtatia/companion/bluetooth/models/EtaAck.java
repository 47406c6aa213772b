/*
 * Builds the eta-ack XML element, whose single result attribute carries the EtaResultType passed
 * to the constructor.
 */
package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * Acknowledges an eta-response of the head unit.
 */
public class EtaAck {

    private final MbEnums.EtaResultType result;

    public EtaAck(MbEnums.EtaResultType result) {
        this.result = result;
    }

    public String toXml() {
        return new Xml(ModelConstants.ETA_ACK_XMLTAG).attr(ModelConstants.RESULT_XMLTAG, result).build();
    }
}
