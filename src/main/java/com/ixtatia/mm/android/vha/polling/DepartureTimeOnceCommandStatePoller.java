package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for the single departure time.
 */
public class DepartureTimeOnceCommandStatePoller extends VehicleCommandStatePoller {

    public DepartureTimeOnceCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
