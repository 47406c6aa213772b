package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for the interior motion sensor switch.
 */
public class CarAlarmInteriorSensorCommandStatePoller extends VehicleCommandStatePoller {

    public CarAlarmInteriorSensorCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
