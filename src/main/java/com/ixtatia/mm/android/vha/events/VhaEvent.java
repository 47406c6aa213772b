package com.ixtatia.mm.android.vha.events;

/**
 * A vehicle health API event: the payload of the push message that reported it.
 */
public class VhaEvent {

    private final String payload;

    public VhaEvent(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
