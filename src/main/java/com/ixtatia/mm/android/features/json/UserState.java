package com.ixtatia.mm.android.features.json;

/**
 * The user's relation to the selected vehicle.
 */
public enum UserState {
    USER_INTEREST,
    SUB_USER,
    MAIN_USER
}
