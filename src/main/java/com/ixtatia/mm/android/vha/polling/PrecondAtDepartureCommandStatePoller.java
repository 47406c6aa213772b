/*
 * Adds no behaviour; a separate instance keeps this family's pending command per VIN apart from
 * other families.
 */
package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

/**
 * Tracks the commands for preconditioning at departure.
 */
public class PrecondAtDepartureCommandStatePoller extends VehicleCommandStatePoller {

    public PrecondAtDepartureCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        super(executor);
    }
}
