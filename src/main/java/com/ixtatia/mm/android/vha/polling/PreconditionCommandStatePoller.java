package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for preconditioning start and stop.
 */
public class PreconditionCommandStatePoller extends VehicleCommandStatePoller {

    public PreconditionCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
