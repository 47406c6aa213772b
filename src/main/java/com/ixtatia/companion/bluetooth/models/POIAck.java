package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * Acknowledges POI data received from the head unit; a null result is left out.
 */
public class POIAck {

    private final MbEnums.POIRequestType request;
    private final MbEnums.POIAckResult result;

    public POIAck(MbEnums.POIRequestType request, MbEnums.POIAckResult result) {
        this.request = request;
        this.result = result;
    }

    public String toXml() {
        return new Xml(ModelConstants.POI_ACK_XMLTAG).attr(ModelConstants.REQUEST_XMLTAG, request)
                .attr(ModelConstants.RESULT_XMLTAG, result).build();
    }
}
