/*
 * Turns a call-response message into a CallResponse with a numeric id and a call result. It
 * returns null instead of throwing when the id cannot be used.
 */
package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.CallResponse;

/**
 * Parses a call-response: {@code <call-response id="12" state="CONNECTED" />}.
 */
public class CallResponseParser extends XmlMessageParser {

    public CallResponseParser(String xmlMessage) {
        super(xmlMessage);
    }

    /** Null when the message has no numeric id. */
    public CallResponse parse() {
        String id = rootAttribute("id");
        if (id == null) return null;
        try {
            // The trim accepts " 12 ". A missing or unknown state becomes NONE.
            return new CallResponse(Integer.parseInt(id.trim()),
                    toEnum(MbEnums.CallResult.class, rootAttribute("state"), MbEnums.CallResult.NONE));
        } catch (NumberFormatException e) {
            // An id such as "abc", or one beyond the int range, lands here.
            return null;
        }
    }
}
