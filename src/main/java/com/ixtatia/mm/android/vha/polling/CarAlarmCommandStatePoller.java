package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for stopping a sounding car alarm.
 */
public class CarAlarmCommandStatePoller extends VehicleCommandStatePoller {

    public CarAlarmCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
