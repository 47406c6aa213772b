/*
 * Immutable holder for the route guidance state reported by the head unit, an UpdateState set once
 * in the constructor.
 */
package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * The head unit's route guidance state.
 */
public class NavigationStateResponse {

    private final MbEnums.UpdateState state;

    public NavigationStateResponse(MbEnums.UpdateState state) {
        this.state = state;
    }

    public MbEnums.UpdateState getState() {
        return state;
    }
}
