package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for the maximum state of charge.
 */
public class MaxBatteryCommandStatePoller extends VehicleCommandStatePoller {

    public MaxBatteryCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
