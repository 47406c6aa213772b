/*
 * Handles the first response to an instant charging command: a FAILED status goes to the
 * presenter's error handler; otherwise the view model is marked as in progress and command status
 * polling starts, with InstantChargePollingCallback reporting later failures for the same command.
 */
package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus
import com.ixtatia.mm.android.vha.data.command.InstantChargingCommand
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse

import rx.functions.Action1

internal class InstantChargeCommandCallback(
        val presenter: BatteryChargingV3Presenter,
        val command: InstantChargingCommand)
    : Action1<VehicleCommandResponse> {

    override fun call(vehicleCommandResponse: VehicleCommandResponse) {
        if (vehicleCommandResponse.status === VehicleCommandResponseStatus.FAILED) {
            presenter.handleCommandError(command, vehicleCommandResponse.errorCode)
            return
        }
        // The in-progress flag is set and pushed only when a listener is attached; without a
        // listener the view model is left unchanged.
        presenter.listener?.run {
            val viewModel = presenter.viewModel
            viewModel.isInstantChargeInProgress = true
            onViewModelUpdated(viewModel)
        }

        presenter.addSubscription(presenter.commandManager.pollCommandStatus()
                .subscribeOn(presenter.subscribeScheduler)
                .observeOn(presenter.observeScheduler)
                .subscribe(InstantChargePollingCallback(this@InstantChargeCommandCallback)))
    }
}
