package com.ixtatia.mm.android.vha.data;

/**
 * The state of a feature of the vehicle health API: a command is switching it on or off, or it is
 * stable.
 */
public enum VhaFeatureState {
    ACTIVATING, DEACTIVATING, STABLE
}
