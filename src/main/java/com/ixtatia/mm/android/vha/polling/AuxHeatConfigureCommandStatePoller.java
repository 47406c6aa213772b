package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for auxiliary heating departure times.
 */
public class AuxHeatConfigureCommandStatePoller extends VehicleCommandStatePoller {

    public AuxHeatConfigureCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
