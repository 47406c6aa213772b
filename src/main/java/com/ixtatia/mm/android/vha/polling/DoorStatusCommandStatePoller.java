package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for door lock and unlock.
 */
public class DoorStatusCommandStatePoller extends VehicleCommandStatePoller {

    public DoorStatusCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
