package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The charge programs the battery/v1 chargeprogram command can select.
 */
public enum InstantChargeMode {
    DEFAULT_CHARGE_PROGRAM(0),
    INSTANT_CHARGE_PROGRAM(1);

    private final int value;

    InstantChargeMode(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return value;
    }
}
