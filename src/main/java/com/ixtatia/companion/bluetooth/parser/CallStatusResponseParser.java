/*
 * Maps the call-type and state attributes of a call-status message to enums, always returning an
 * object.
 */
package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.CallStatusResponse;

/**
 * Parses a call-status-response: {@code <call-status-response call-type="SINGLE_CALL" state="ACTIVE" />}.
 * Missing or unknown values give UNKNOWN.
 */
public class CallStatusResponseParser extends XmlMessageParser {

    public CallStatusResponseParser(String xmlMessage) {
        super(xmlMessage);
    }

    public CallStatusResponse parse() {
        // The two attributes fall back independently: state="ACTIVE" with no call-type gives
        // UNKNOWN and ACTIVE. The match is case-sensitive, so "active" gives UNKNOWN.
        return new CallStatusResponse(
                toEnum(MbEnums.CallType.class, rootAttribute("call-type"), MbEnums.CallType.UNKNOWN),
                toEnum(MbEnums.CallStatus.class, rootAttribute("state"), MbEnums.CallStatus.UNKNOWN));
    }
}
