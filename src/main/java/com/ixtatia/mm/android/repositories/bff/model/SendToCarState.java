package com.ixtatia.mm.android.repositories.bff.model;

/**
 * Whether a vehicle can receive destinations.
 */
public enum SendToCarState {
    ACTIVE, INACTIVE, UNSUPPORTED
}
