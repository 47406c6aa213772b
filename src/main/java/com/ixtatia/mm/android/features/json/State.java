package com.ixtatia.mm.android.features.json;

/**
 * Whether a feature is switched on.
 */
public enum State {
    ENABLED,
    DISABLED
}
