package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.EventUpdateNavigation;

/**
 * Parses an event-update-navigation: {@code <event-update-navigation state="ACTIVE" />}.
 */
public class EventUpdateNavigationParser extends XmlMessageParser {

    public EventUpdateNavigationParser(String xmlMessage) {
        super(xmlMessage);
    }

    /** Null when the state is missing or unknown. */
    public EventUpdateNavigation parse() {
        MbEnums.UpdateState state = toEnum(MbEnums.UpdateState.class, rootAttribute("state"), null);
        return state == null ? null : new EventUpdateNavigation(state);
    }
}
