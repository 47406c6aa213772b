/*
 * Adds nothing to VehicleCommandStatePoller; its own instance keeps instant charge commands
 * pending separately per VIN.
 */
package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for instant charging.
 */
public class InstantChargeCommandStatePoller extends VehicleCommandStatePoller {

    public InstantChargeCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
