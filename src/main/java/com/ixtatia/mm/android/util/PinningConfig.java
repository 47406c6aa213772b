package com.ixtatia.mm.android.util;

/**
 * Certificate pins that would replace the built-in ones (pairs of host pattern and
 * "sha256/..." hash). Nothing in the app sets custom pins, so the built-in ones apply.
 */
public class PinningConfig {

    private String[][] pins;

    public boolean hasCustomPins() {
        return pins != null && pins.length > 0;
    }

    public String[][] getPins() {
        return pins;
    }
}
