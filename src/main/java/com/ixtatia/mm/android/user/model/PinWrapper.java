package com.ixtatia.mm.android.user.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The body that carries a PIN to the user service: {"pin": "..."}. */
public class PinWrapper {

    @JsonProperty("pin")
    private final String pin;

    public PinWrapper(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}
