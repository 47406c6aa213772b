package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.models.GenericPopUpResponse;

/**
 * Parses a response-generic-pop-up or return-generic-pop-up:
 * {@code <response-generic-pop-up id="0A1B2C3D" result="Button 1" />}.
 */
public class ResponseGenericPopUpParser extends XmlMessageParser {

    public ResponseGenericPopUpParser(String xmlMessage) {
        super(xmlMessage);
    }

    /** Null when the message has no id. */
    public GenericPopUpResponse parse() {
        String id = rootAttribute("id");
        return id == null ? null : new GenericPopUpResponse(id, rootAttribute("result"));
    }
}
