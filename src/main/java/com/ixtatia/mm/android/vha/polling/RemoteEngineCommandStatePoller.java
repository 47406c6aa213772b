package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for remote engine start and stop.
 */
public class RemoteEngineCommandStatePoller extends VehicleCommandStatePoller {

    public RemoteEngineCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
