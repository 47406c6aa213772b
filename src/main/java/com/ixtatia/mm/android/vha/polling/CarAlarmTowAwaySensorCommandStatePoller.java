package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for the tow-away protection sensor switch.
 */
public class CarAlarmTowAwaySensorCommandStatePoller extends VehicleCommandStatePoller {

    public CarAlarmTowAwaySensorCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
