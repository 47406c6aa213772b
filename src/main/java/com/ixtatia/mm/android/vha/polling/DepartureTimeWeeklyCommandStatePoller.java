package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for the weekly departure profile.
 */
public class DepartureTimeWeeklyCommandStatePoller extends VehicleCommandStatePoller {

    public DepartureTimeWeeklyCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
