package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for auxiliary heating start and stop.
 */
public class AuxHeatCommandStatePoller extends VehicleCommandStatePoller {

    public AuxHeatCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
