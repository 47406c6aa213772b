package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for the cabin temperature settings.
 */
public class TemperatureCommandStatePoller extends VehicleCommandStatePoller {

    public TemperatureCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
