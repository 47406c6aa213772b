package com.ixtatia.mm.android.status.statusitems;

/**
 * The auxiliary heating state shown on its screen: the vehicle's heating state combined with the
 * state of a command sent to it (AuxHeatPresenter.combineStatus).
 */
public enum CombinedAuxHeatStatus {
    DEACTIVATED,
    PREPARING,
    HEATING,
    VENTING,
    POST_RUN_HEATING,
    POST_RUN_VENTING,
    ACTIVATING,
    DEACTIVATING,
    EXTENDING;

    /** The heater runs (heating, venting, or running while a longer run is asked for). */
    public boolean isActive() {
        return this == HEATING || this == VENTING || this == EXTENDING;
    }

    public boolean isPostRun() {
        return this == POST_RUN_HEATING || this == POST_RUN_VENTING;
    }

    /** A command is on its way to the vehicle. */
    public boolean isSendingRequest() {
        return this == ACTIVATING || this == DEACTIVATING || this == EXTENDING;
    }
}
