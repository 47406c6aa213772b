package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * A change of the head unit's route guidance.
 */
public class EventUpdateNavigation {

    private final MbEnums.UpdateState state;

    public EventUpdateNavigation(MbEnums.UpdateState state) {
        this.state = state;
    }

    public MbEnums.UpdateState getState() {
        return state;
    }
}
