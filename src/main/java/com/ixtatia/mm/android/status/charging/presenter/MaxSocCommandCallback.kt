/*
 * Handles the max battery charging command the same way: a FAILED status goes to
 * handleCommandError; otherwise isMaxRangeInProgress is set for an attached listener and polling
 * starts with MaxSocPollingCallback.
 */
package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus
import com.ixtatia.mm.android.vha.data.command.MaxBatteryChargingCommand
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse

import rx.functions.Action1

internal class MaxSocCommandCallback(val presenter: BatteryChargingV3Presenter, val command: MaxBatteryChargingCommand) : Action1<VehicleCommandResponse> {

    override fun call(vehicleCommandResponse: VehicleCommandResponse) {
        if (vehicleCommandResponse.status === VehicleCommandResponseStatus.FAILED) {
            presenter.handleCommandError(command, vehicleCommandResponse.errorCode)
            return
        }
        presenter.listener?.run {
            val viewModel = presenter.viewModel
            viewModel.isMaxRangeInProgress = true
            onViewModelUpdated(viewModel)
        }

        // Unlike the instant charging path, no subscribe or observe scheduler is set here, so
        // polling keeps whatever threading pollCommandStatus itself uses.
        presenter.addSubscription(presenter.commandManager.pollCommandStatus()
                .subscribe(MaxSocPollingCallback(this@MaxSocCommandCallback)))
    }
}
