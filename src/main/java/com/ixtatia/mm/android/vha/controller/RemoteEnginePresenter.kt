/*
 * Drives remote engine start and stop for one vehicle. It builds the view model from vehicle data
 * and the poller's feature state, sends commands through the secure command service, and listens
 * to command and polling responses. start() must run before polling results arrive, and toggle()
 * chooses stop when the engine is running, otherwise start. Failures pass the error code to
 * onTimeChanged, and stream errors go to handleError. The inactive flag is set on error and
 * cleared by a command response that did not fail, and it gates handlePollingIdle.
 */
package com.ixtatia.mm.android.vha.controller

import android.content.Context
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.RemoteEngineStatus
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract
import com.ixtatia.mm.android.vha.data.RemoteEngineCommandViewModel
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand
import com.ixtatia.mm.android.vha.data.command.RemoteEngineStartCommand
import com.ixtatia.mm.android.vha.data.command.RemoteEngineStopCommand
import com.ixtatia.mm.android.vha.polling.RemoteEngineCommandStatePoller
import javax.inject.Inject
import org.pmw.tinylog.Logger
import rx.Subscription

class RemoteEnginePresenter(context: Context?, remoteCommandListener: IRemoteEngineListenerContract.IRemoteEngineListener) : RemoteCommandPresenter(context, remoteCommandListener),
        IRemoteEngineListenerContract.IRemoteEnginePresenter {

    /**
     * Filled by injectDependencies; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vehicleCommandService: SecureVehicleCommandService

    @Inject
    lateinit var commandManager: IVehicleCommandContract.ICommandManager

    /**
     * Fetched from commandManager on first use in getFeatureState and reused afterwards.
     */
    private var statePoller: RemoteEngineCommandStatePoller? = null

    /**
     * Kept so refresh can unsubscribe from polling; it is also handed to addSubscription.
     */
    private var pollingSubscription: Subscription? = null

    /**
     * Last vehicle the view model was built from, reused while the feature state is ACTIVATING or
     * DEACTIVATING.
     */
    private var savedVehicle: CompositeVehicle? = null

    enum class CurrentCommandType {
        STOP, START, NONE
    }

    /**
     * Set by toggle and read only to word the error log.
     */
    private var currentCommandType = CurrentCommandType.NONE

    /**
     * If the application instance or its component is null, nothing is injected and the lateinit
     * fields stay unset.
     */
    override fun injectDependencies() {
        OscarApplication.getInstance()?.run {
            component?.run {
                inject(this@RemoteEnginePresenter)
            }
        }
    }

    /**
     * Example: status OFF gives startPending false, stopPending false, commandSent true. Status
     * RUNNING_FROM_KEY with valid engineStatus gives all three as true, true, false.
     */
    override fun createViewModel(vehicle: CompositeVehicle, staticVehicleData: StaticVehicleData): RemoteEngineCommandViewModel {
        val vin: String = vehicle.vin
        val featuerState: CompositeVehicle.FeatureState? = getFeatureState(vin)
        // A null feature state counts as not changing.
        val engineStateChanging = featuerState?.let {
            it == CompositeVehicle.FeatureState.ACTIVATING || it == CompositeVehicle.FeatureState.DEACTIVATING
        } ?: false
        // while the engine state is changing, the last shown vehicle is kept
        val vehicleToUse = if (engineStateChanging) savedVehicle ?: vehicle else vehicle
        val viewModel: RemoteEngineCommandViewModel = (RemoteEngineCommandViewModel.fromVehicle(vehicleToUse, staticVehicleData) as RemoteEngineCommandViewModel).apply {
            engineActive = engineStateChanging
            val status: RemoteEngineStatus? =  engineStatus.value
            startPending = engineStatus.isValidAndNotNull() && status != RemoteEngineStatus.OFF
            stopPending = isRunning(status)
            commandSent = isNotRunningFromKey(status)
        }
        // Stored even when unchanged, so a later call during a state change repeats this vehicle.
        savedVehicle = vehicleToUse
        return viewModel
    }

    override fun start() {
        subscribeToPolling()
    }

    /**
     * Marks the engine as active, cancels the pending command and pushes the updated model to the
     * listener.
     */
    override fun cancel() {
        engineViewModel.engineActive =true
        vehicleCommandService.cancelCommand()
        remoteListener?.onViewModelUpdated(engineViewModel)
    }

    private val remoteListener: IRemoteEngineListenerContract.IRemoteEngineListener get() = commandListener as IRemoteEngineListenerContract.IRemoteEngineListener

    private val engineViewModel: RemoteEngineCommandViewModel get() = commandViewModel as RemoteEngineCommandViewModel

    /**
     * Only stops polling; nothing resubscribes until start is called again.
     */
    override fun refresh() {
        pollingSubscription?.unsubscribe()
    }

    override fun toggle() {
        val baseCommand: BaseVehicleCommand = if (engineViewModel.running) {
            RemoteEngineStopCommand()
        } else {
            RemoteEngineStartCommand()
        }
        baseCommand.run {
            vin = engineViewModel.vin
            license = engineViewModel.license
            model = engineViewModel.model
        }
        // Any command that is not a start command is recorded as STOP.
        currentCommandType = if (baseCommand is RemoteEngineStartCommand) {
            CurrentCommandType.START
        } else {
            CurrentCommandType.STOP
        }
        vehicleCommandService.run {
            setCommand(baseCommand)
            // The response subscription is registered before sendCommand is invoked.
            setResponseSubscription(subscribeToCommandResponse())
            // Success is ignored here; an error on the send reports time 0 to the listener.
            sendCommand().toSingle().subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe({},{remoteListener.onTimeChanged(0)})
        }
    }

    /**
     * Resets the view model to a start-ready state with remote control enabled, marks inactive and
     * asks the listener to reset.
     */
    private fun handleError() {
        remoteListener?.run {
            inactive = true
            engineViewModel.engineActive = false
            engineViewModel.startPending = true
            engineViewModel.remoteControlActive = true
            onReset()
        }
    }

    /**
     * While inactive after an error, polling success leaves engineActive untouched.
     */
    private fun handlePollingIdle() {
        if (inactive) return
        engineViewModel.engineActive =false
    }

    private fun subscribeToCommandResponse(): Subscription {
        return vehicleCommandService.commandResponses
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ response ->
                    if (response?.status == VehicleCommandResponseStatus.FAILED) {
                        // Only a FAILED status reports an error code; any other status, or a null
                        // response, clears inactive.
                        remoteListener?.onTimeChanged(response.errorCode)
                    } else {
                        inactive = false
                    }
                }, {
                    Logger.error("error on remote engine command ${if (currentCommandType == CurrentCommandType.START) "start" else "stop"}")
                    handleError()
                })
    }

    private fun subscribeToPolling() {
       pollingSubscription = commandManager.pollingResponses
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // A successful poll counts as idle and may clear engineActive.
                        handlePollingIdle()
                    } else {
                        remoteListener?.onTimeChanged(response.commandResponse!!.errorCode)
                    }
                }, {
                    Logger.error("$it")
                    handleError()
                })
        // Also registered through addSubscription from the base class.
        pollingSubscription?.let { addSubscription(it) }
    }

    /**
     * A null status counts as not running from the key.
     */
    private fun isNotRunningFromKey(status: RemoteEngineStatus?): Boolean {
       return status != RemoteEngineStatus.RUNNING_FROM_KEY
    }

    /**
     * Only the key and remote-start running states count; null and every other status return
     * false.
     */
    private fun isRunning(status: RemoteEngineStatus?): Boolean {
        when(status) {
            RemoteEngineStatus.RUNNING_FROM_KEY, RemoteEngineStatus.RUNNING_FROM_REMOTESTART -> return true
            else -> return false
        }
    }

    private fun getFeatureState(vin: String): CompositeVehicle.FeatureState? {
        if (statePoller == null) {
            statePoller = commandManager.getPoller(RemoteEngineCommandStatePoller::class.java) as RemoteEngineCommandStatePoller
        }
        return statePoller?.getFeatureState(vin)
    }

}
