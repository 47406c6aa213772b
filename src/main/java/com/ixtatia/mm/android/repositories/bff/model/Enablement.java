package com.ixtatia.mm.android.repositories.bff.model;

/**
 * Whether a feature is on, off (with or without a known reason) or hidden.
 */
public enum Enablement {
    ACTIVATED, DEACTIVATED, DEACTIVATED_UNKNOWN, INVISIBLE
}
