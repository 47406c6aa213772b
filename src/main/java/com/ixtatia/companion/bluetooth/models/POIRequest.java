/*
 * Builds the poi-request XML. Every request carries its request type and a fixed GPXD format. The
 * action and id attributes come from the three-argument constructor, while the one-argument
 * constructor leaves both null.
 */
package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * A poi-request to the head unit: ask for position or destination, or announce a destination
 * (SET_DESTINATION, followed by the GPX waypoint).
 */
public class POIRequest {

    private final MbEnums.RequestType requestType;
    private final MbEnums.ActionType actionType;
    private final String requestId;

    public POIRequest(MbEnums.RequestType requestType) {
        this(requestType, null, null);
    }

    public POIRequest(MbEnums.RequestType requestType, MbEnums.ActionType actionType, String requestId) {
        this.requestType = requestType;
        this.actionType = actionType;
        this.requestId = requestId;
    }

    public MbEnums.RequestType getRequestType() {
        return requestType;
    }

    public String serialize() {
        // The element name joins "poi-" with the request tag, and the same tag also names the
        // request-type attribute.
        return new Xml("poi-" + ModelConstants.REQUEST_XMLTAG)
                .attr(ModelConstants.REQUEST_XMLTAG, requestType)
                .attr(ModelConstants.FORMAT_XMLTAG, MbEnums.FormatType.GPXD)
                .attr("action", actionType)
                .attr(ModelConstants.ID_XMLTAG, requestId)
                .build();
    }
}
