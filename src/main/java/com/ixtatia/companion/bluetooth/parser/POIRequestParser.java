package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.POIRequest;

/**
 * Parses a poi-request back into its request type, action and id.
 */
public class POIRequestParser extends XmlMessageParser {

    public POIRequestParser(String xmlMessage) {
        super(xmlMessage);
    }

    /** Null when the request type is missing or unknown. */
    public POIRequest parse() {
        MbEnums.RequestType type = toEnum(MbEnums.RequestType.class, rootAttribute("request"), null);
        return type == null ? null : new POIRequest(type,
                toEnum(MbEnums.ActionType.class, rootAttribute("action"), null), rootAttribute("id"));
    }
}
