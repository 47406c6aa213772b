/*
 * Drives the remote preconditioning screen. It builds a PreconditionCommandViewModelV3 from
 * vehicle data, sends start/stop and at-departure commands, and updates the model from poller
 * results and command responses. Construction reads the pollers from the command manager and
 * starts fetching settings URLs and the temperature feature enablement; that second fetch calls
 * refresh when it completes. startObserving resumes the precondition poller and subscribes to the
 * polling stream; stopObserving, pausePolling and dispose undo parts of that. The methods share
 * the last accepted vehicle snapshot, the commandFailed and inherited inactive flags, and the base
 * class's view model, and they report every change through the V3 listener's onModelUpdated.
 */
package com.ixtatia.mm.android.vha.controller

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.RetrofitClientFactory
import com.ixtatia.mm.android.common.data.units.TemperatureUnit
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute
import com.ixtatia.mm.android.configuration.json.Configuration
import com.ixtatia.mm.android.features.FeatureStatusRepository
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData
import com.ixtatia.mm.android.status.charging.presenter.EvUtils
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.DateFormatUtils
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract
import com.ixtatia.mm.android.vha.data.PreconditionCommandViewModelV3
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionAtDepartureDisableCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionAtDepartureEnableCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionStartCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionStopCommand
import com.ixtatia.mm.android.vha.data.json.PrecondAtDepaturePostBody
import com.ixtatia.mm.android.vha.data.json.PrecondPostBody
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse
import com.ixtatia.mm.android.vha.polling.DepartureTimeOnceCommandStatePoller
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller
import com.ixtatia.mm.android.vha.polling.PollingResponse
import com.ixtatia.mm.android.vha.polling.PrecondAtDepartureCommandStatePoller
import com.ixtatia.mm.android.vha.polling.PreconditionCommandStatePoller
import com.ixtatia.mm.android.vha.polling.TemperatureCommandStatePoller
import java.text.ParseException
import java.util.Calendar
import javax.inject.Inject
import org.pmw.tinylog.Logger
import rx.Subscription

/**
 * The vin argument, when non-empty, becomes the current VIN in app preferences before either fetch
 * runs, so both fetches query that vehicle.
 */
class PreconditionPresenterV3 constructor(remoteCommandListener: IRemoteCommandContract.IRemoteCommandListener,
                                                    vin: String) : RemoteCommandPresenter(remoteCommandListener), IPreconditionListenerContractV3.IRemotePreconditionPresenter {

    /**
     * Last vehicle snapshot accepted by createViewModel. Every departure, temperature and charging
     * getter below reads it, and while it is null isCommandInProgress returns false and most
     * getters fall back to UNKNOWN, NONE, null or an empty string.
     */
    private var vehicle: CompositeVehicle? = null

    /**
     * Its feature state for the VIN is the only input to isCommandInProgress. startObserving
     * resumes it and pausePolling pauses it.
     */
    private val preconditionPoller: PreconditionCommandStatePoller

    /**
     * Only checked for a non-null feature state, which turns the departure value and title into
     * their updating forms.
     */
    private val departureTimeOncePoller: DepartureTimeOnceCommandStatePoller

    /**
     * Same role as the one-time departure poller, for the weekly departure schedule.
     */
    private val departureTimeWeeklyPoller: DepartureTimeWeeklyCommandStatePoller

    /**
     * Any non-null feature state for the VIN makes the temperature value type SPINNING.
     */
    private val temperaturePoller: TemperatureCommandStatePoller

    /**
     * Resumed by each at-departure command and paused by pausePolling. A non-null state marks the
     * at-departure switch as in progress.
     */
    private val precondAtDeparturePoller: PrecondAtDepartureCommandStatePoller

    /**
     * The init block reads this field. Injection through injectDependencies must therefore happen
     * before that block runs, or the lateinit access throws.
     */
    @Inject
    internal lateinit var commandManager: IVehicleCommandContract.ICommandManager

    /**
     * Holds the staged start/stop command and its response subscription. sendCommand in
     * executeCommand dispatches what sendPreconditionCommand staged.
     */
    @Inject
    internal lateinit var vehicleCommandService: SecureVehicleCommandService

    @Inject
    internal lateinit var featureStatusRepository: FeatureStatusRepository

    /**
     * Supplies the configuration repository that fetchUrls reads the settings URLs from.
     */
    @Inject
    internal lateinit var retrofitClientFactory: RetrofitClientFactory

    /**
     * Gives the user's temperature unit, which the Celsius min/max values are converted into.
     */
    @Inject
    internal lateinit var unitProvider: UnitProvider

    /**
     * Set to START or STOP on each send. It is only read to word the error log in
     * subscribeToCommandResponses.
     */
    private var currentCommandType: CurrentCommandType

    /**
     * The merged error/response subscription. Each send unsubscribes the previous one before
     * creating a new one, and pausePolling detaches it from the command service.
     */
    private var commandSubscription: Subscription? = null

    /**
     * Replaced on every subscribeToPolling call and ended by stopObserving.
     */
    private var pollingSubscription: Subscription? = null

    /**
     * The most recent at-departure command execution. dispose ends it.
     */
    private var atDepartureSubscription: Subscription? = null

    /**
     * showCommandFailure sets this flag. While it is true, isModelChanged accepts a new model only
     * if the precondition state differs from the current one. Each send and each accepted model
     * reset it to false.
     */
    private var commandFailed: Boolean? = null
    /**
     * Both URLs stay null until the configuration arrives. updateDepartureFields and
     * updateTemperatureFields copy them into the model.
     */
    private var departureSettingsUrl: String? = null
    private var temperatureSettingsUrl: String? = null

    /**
     * Stays null until fetched. While null, updateTemperatureFields changes nothing, and once set,
     * fetchFeatureStatus skips the network call.
     */
    private var featureEnablement: Enablement? = null

    override fun injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this)
    }

    /**
     * The pollers are looked up by class and cast, so the command manager must return the matching
     * type for each class. fetchUrls and fetchFeatureStatus run after the VIN is stored, so they
     * use the new VIN.
     */
    init {
        currentCommandType = CurrentCommandType.NONE
        commandFailed = false
        preconditionPoller = commandManager.getPoller(PreconditionCommandStatePoller::class.java) as PreconditionCommandStatePoller
        departureTimeOncePoller = commandManager.getPoller(DepartureTimeOnceCommandStatePoller::class.java) as DepartureTimeOnceCommandStatePoller
        departureTimeWeeklyPoller = commandManager.getPoller(DepartureTimeWeeklyCommandStatePoller::class.java) as DepartureTimeWeeklyCommandStatePoller
        temperaturePoller = commandManager.getPoller(TemperatureCommandStatePoller::class.java) as TemperatureCommandStatePoller
        precondAtDeparturePoller = commandManager.getPoller(PrecondAtDepartureCommandStatePoller::class.java) as PrecondAtDepartureCommandStatePoller

        if (!Strings.isEmpty(vin)) {
            appPreferences.setCurrentVin(vin)
        }

        this.fetchUrls()
        this.fetchFeatureStatus()
    }

    /**
     * Without a listener this returns before changing any flag. Setting inactive makes
     * clearPendingState a no-op until a non-failed command response resets it. The model is pushed
     * before onCommandFailed fires.
     */
    private fun showCommandFailure() {
        val listener = v3Listener ?: return

        inactive = true
        commandFailed = true
        this.viewModel?.setCommandFailed(commandFailed ?: false)
        this.viewModel?.setCommandInProgress(false)
        listener.onModelUpdated(this.viewModel)
        listener.onCommandFailed()
    }

    /**
     * After a failure the in-progress flag is left as it is. This keeps a failed command from
     * being overwritten as merely finished by later poll results.
     */
    private fun clearPendingState() {
        if (inactive) return

        this.viewModel?.setCommandInProgress(false)
    }

    /**
     * Start/stop results go to handlePollingResult and at-departure results to
     * handlePollingResponse. Responses for other commands pass through both checks untouched.
     * Every non-null response ends with a model push; a null response only clears pending state
     * and returns without pushing.
     */
    private fun subscribeToPolling() {
        pollingSubscription = commandManager.pollingResponses
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ response ->
                    // Handle receiving a response
                    if (response == null) {
                        clearPendingState()
                        return@subscribe
                    }
                    else {
                        // Handle the result of the poll depending on what type of response we received
                        if (response.getCommand() is PreconditionStartCommand || response.getCommand() is PreconditionStopCommand) {
                            handlePollingResult(response)
                        }

                        if (response.getCommand() is PreconditionAtDepartureEnableCommand || response.getCommand() is PreconditionAtDepartureDisableCommand) {
                            handlePollingResponse(response)
                        }
                    }

                    // Reached for every non-null response, so the view is redrawn even when
                    // neither handler matched.
                    val listener = v3Listener
                    listener?.onModelUpdated(this.viewModel)
                }) { error: Throwable ->
                    showCommandFailure()
                    Logger.error(error.toString())
                }

        addSubscription(pollingSubscription)
    }

    private fun handlePollingResponse(response: PollingResponse) {
        // Only success, or a response without a command response, clears the at-departure
        // spinner. A failure reports the error code and leaves the in-progress flag as it is.
        if (response.isSuccessful() || response.getCommandResponse() == null) {
            this.viewModel?.setPrecondAtDepartureInProgress(false)
        } else {
            if (v3Listener != null) {
                // Reaching this branch means the command response is non-null, because the null
                // case took the first branch.
                v3Listener?.onCommandError(response.getCommandResponse()!!.errorCode)
            }
        }
    }

    /**
     * Applies the same success rule as handlePollingResponse to start/stop commands. A success
     * clears the general in-progress flag through clearPendingState, which does nothing while
     * inactive is set.
     */
    private fun handlePollingResult(response: PollingResponse) {
        if (response.isSuccessful() || response.getCommandResponse() == null) {
            clearPendingState()
        } else {
            if (v3Listener != null) {
                v3Listener?.onCommandError(response.getCommandResponse()!!.errorCode)
            }
        }
    }

    /**
     * Selects the TEMPERATURE_SEAT_CLIMATE_CONTROL enablement from the VIN's feature list. It then
     * calls refresh, so a model built before the answer can get its temperature fields. On error
     * the value is only logged and stays null, so the temperature section is never filled.
     */
    private fun fetchFeatureStatus() {
        if (this.featureEnablement != null) return

        addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getCurrentVin())
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                        {
                            this.featureEnablement = FeatureStatusUtil.getEnablement(it, Feature.FeatureName.TEMPERATURE_SEAT_CLIMATE_CONTROL.name)
                            this.refresh()
                        }, { Logger.error(it) }))
    }

    private fun fetchUrls() {
        // The repository is asked twice. A null from the first call skips the subscription, and a
        // null configuration later leaves both URLs null.
        if (retrofitClientFactory.getConfigurationRepository().getConfiguration(appPreferences.getCurrentVin()) == null) return
        addSubscription(retrofitClientFactory.getConfigurationRepository().getConfiguration(appPreferences.getCurrentVin())
                .observeOn(mainScheduler)
                .subscribeOn(ioScheduler)
                .subscribe({ configuration: Configuration? ->
                    configuration?.let {
                        departureSettingsUrl = it.getUrls().getZevDepartureTimeSettingsSpaUrl()
                        temperatureSettingsUrl = it.getUrls().getZevTemperatureSettingsSpaUrl()
                    }
                })
                {
                    Logger.error("configurationRepository could not be fetched")
                })
    }

    /**
     * Only the precondition poller is resumed here; the at-departure poller is resumed only when
     * an at-departure command is sent.
     */
    override fun startObserving() {
        // Check if a command is in progress
        if (!isCommandInProgress()) {
            clearPendingState()
        }

        // Resume the precondition poller
        preconditionPoller.setPaused(false)
        // Start the polling subscription
        subscribeToPolling()
    }

    /**
     * Only the polling subscription ends here. Poller pause state and the command subscriptions
     * are left unchanged.
     */
    override fun stopObserving() {
        pollingSubscription?.unsubscribe()
    }

    override fun dispose() {
        super.dispose()
        atDepartureSubscription?.unsubscribe()
    }

    /**
     * Pauses both pollers and detaches the command response subscription from the service, so no
     * command results reach this presenter until a new command is staged.
     */
    override fun pausePolling() {
        preconditionPoller.setPaused(true)
        precondAtDeparturePoller.setPaused(true)
        vehicleCommandService.removeResponseSubscription(commandSubscription)
    }

    /**
     * Builds a candidate model and keeps it only if isModelChanged agrees; otherwise it returns
     * the current model unchanged and the stored vehicle is not replaced. Ignition and hood checks
     * always use the fresh vehicle, even when the model comes from the older snapshot.
     */
    override fun createViewModel(vehicle: CompositeVehicle, staticVehicleData: StaticVehicleData): PreconditionCommandViewModelV3? {
        val commandInProgress = isCommandInProgress()
        // While a command is in progress, the previous snapshot (when there is one) is shown, so
        // the display does not flip between states mid-command.
        val modelVehicle = if (commandInProgress) this.vehicle ?: vehicle else vehicle

        val viewModel = PreconditionCommandViewModelV3.fromVehicle(modelVehicle, staticVehicleData)
        updateCommandInformation(viewModel, vehicle.getIgnitionState(), vehicle.getEngineHoodClosed())

        if (isModelChanged(viewModel, this.viewModel)) {
            // commandFailed is reset before the state text is computed, so a newly accepted model
            // never shows the failed-status text.
            commandFailed = false
            // Must happen before the update calls below, because their getters read this.vehicle
            // rather than the parameter.
            this.vehicle = modelVehicle
            viewModel.setCommandFailed(commandFailed ?: false)
            viewModel.setPreconditionStateText(getPreconditionStateText(viewModel.getPrecondState(), viewModel.getRemainingMinutes()))
            viewModel.setCommandInProgress(commandInProgress)
            viewModel.setCharging(isCharging)
            viewModel.setInstantCharging(isInstantCharging())
            updateDepartureFields(viewModel)
            // Runs after updateDepartureFields because it reads the departure value type that call
            // just set.
            updateDepartureFlags(viewModel)
            updateTemperatureFields(viewModel)
            return viewModel
        }

        return this.viewModel
    }

    /**
     * Example: after a failure (commandFailed true), an old ACTIVE state and a new ACTIVE state
     * return false, so the failed model stays on screen. With commandFailed false, this always
     * returns true.
     */
    private fun isModelChanged(viewModel: PreconditionCommandViewModelV3, currentViewModel: PreconditionCommandViewModelV3?): Boolean {
        return currentViewModel == null || commandFailed == false || viewModel.getPrecondState() != currentViewModel.getPrecondState()
    }

    /**
     * A null or false argument sends the disable command. The spinner is set and the model pushed
     * right away. Afterwards, FAILED reports the error code, any other status leaves the spinner
     * on only while PENDING, and a stream error reports code 0.
     */
    override fun setPrecondAtDeparture(enabled: Boolean?) {
        this.viewModel?.setPrecondAtDepartureInProgress(true)

        precondAtDeparturePoller.setPaused(false)

        val command: BaseVehicleCommand?

        if (enabled == true) {
            // The enable body takes the current departure time and mode; the getters return 0 when
            // the attribute is invalid or the vehicle is missing.
            val enablePost = PrecondAtDepaturePostBody(departureTime!!, departureTimeMode!!)
            command = PreconditionAtDepartureEnableCommand(enablePost)
        }
        else {
            command = PreconditionAtDepartureDisableCommand()
        }

        // Identity fields are copied from the current view model and are null when no model
        // exists.
        command.apply {
            setVin(viewModel?.getVin())
            setLicense(viewModel?.getLicense())
            setModel(viewModel?.getModel())
        }

        atDepartureSubscription = commandManager.executeCommand(command)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ response -> val status = response.status; val errorCode = response.errorCode
                    if (status == VehicleCommandResponseStatus.FAILED) {
                        v3Listener?.onCommandError(errorCode)
                    } else {
                        viewModel?.setPrecondAtDepartureInProgress(status == VehicleCommandResponseStatus.PENDING)
                        v3Listener?.onModelUpdated(this.viewModel)
                    }
                }) {
                    v3Listener?.onCommandError(0)
                }

        v3Listener?.onModelUpdated(this.viewModel)
    }

    /**
     * The command is staged first, then flagged as in progress, then sent, so the service has both
     * the command and the response subscription before sendCommand.
     */
    override fun executeCommand() {
        sendPreconditionCommand()
        viewModel?.setCommandInProgress(true)
        vehicleCommandService.sendCommand()
        v3Listener?.onModelUpdated(this.viewModel)
    }

    /**
     * An active model sends STOP, and any other state (including no model) sends START.
     */
    private fun sendPreconditionCommand() {
        commandFailed = false

        val command: BaseVehicleCommand?
        if (viewModel?.isActive() == true) {
            command = PreconditionStopCommand(EvUtils.LeafPageVersion.V3)
        } else {
            // Start time: current minute of the day plus 15 minutes
            val time = Calendar.getInstance()
            val currentHours = time.get(Calendar.HOUR_OF_DAY)
            val currentMinutes = time.get(Calendar.MINUTE)
            // Wraps past midnight. Example: at 23:50, 23*60+50+15 = 1445, and 1445 % 1440 = 5,
            // which is 00:05.
            val currentTotalMinutes = (currentHours * 60 + currentMinutes + 15) % (24 * 60)

            command = PreconditionStartCommand(PrecondPostBody(currentTotalMinutes), EvUtils.LeafPageVersion.V3)
        }

        command.apply {
            setModel(viewModel?.getModel())
            setVin(viewModel?.getVin())
            setLicense(viewModel?.getLicense())
        }

        this.currentCommandType = if (command is PreconditionStopCommand) CurrentCommandType.STOP else CurrentCommandType.START
        vehicleCommandService.setCommand(command)
        // The merged subscription is registered with the service before the command is sent in
        // executeCommand, so an early response is not missed.
        vehicleCommandService.setResponseSubscription(subscribeToCommandResponses())
        // Success is ignored here. RxJava's toSingle errors if the stream emits more than one item
        // or completes empty, and that error also reports code 0.
        vehicleCommandService.commandResponses.toSingle()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ },
                        { error ->
                            v3Listener?.onCommandError(0)
                        })
    }

    /**
     * At most one command subscription stays alive because the previous one is unsubscribed first.
     * Items arriving as Throwable from the error stream mark failure. FAILED responses report
     * their error code, and any other response clears inactive, which lets clearPendingState work
     * again.
     */
    private fun subscribeToCommandResponses(): rx.Subscription? {
        commandSubscription?.unsubscribe()
        val failureObservable = vehicleCommandService.commandErrors
        val successObservable = vehicleCommandService.commandResponses

        commandSubscription = rx.Observable.merge(failureObservable, successObservable)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ response ->
                    if (response is Throwable) {
                        showCommandFailure()
                    } else if (response is VehicleCommandResponse) {
                        // With no listener, a FAILED response takes the else branch and also
                        // clears inactive.
                        if (response.status === VehicleCommandResponseStatus.FAILED && v3Listener != null) {
                            v3Listener?.onCommandError(response.errorCode)
                        } else {
                            inactive = false
                        }
                    }

                }, { e ->
                    Logger.error("error on remote engine command " + if (currentCommandType == CurrentCommandType.START) "start" else "stop")
                    showCommandFailure()
                })
        addSubscription(commandSubscription)
        return commandSubscription
    }

    private val v3Listener: IPreconditionListenerContractV3.IRemotePreconditionListener?
        get() = commandListener as IPreconditionListenerContractV3.IRemotePreconditionListener

    /**
     * Null when the base class holds no model or one of another type, and every viewModel?. call
     * then does nothing.
     */
    private val viewModel: PreconditionCommandViewModelV3?
        get() = commandViewModel as? PreconditionCommandViewModelV3

    /**
     * Only ACTIVATING and DEACTIVATING count. Any other state, a null state or a missing vehicle
     * returns false.
     */
    private fun isCommandInProgress(): Boolean {
        val vehicle = vehicle ?: return false
        val preconditionState = preconditionPoller.getFeatureState(vehicle.getVin())

        return preconditionState === CompositeVehicle.FeatureState.ACTIVATING || preconditionState === CompositeVehicle.FeatureState.DEACTIVATING
    }

    /**
     * NO_DEPARTURE and a missing value both count as not set.
     */
    private fun isDepartureProfileSet(): Boolean {
        return vehicle?.getDepartureProfileMMABE()?.value != null
                && vehicle?.getDepartureProfileMMABE()?.value != DynamicVehicleData.DepartureProfileMMABE.NO_DEPARTURE
    }

    /**
     * Any non-null poller state counts as an update in progress, whatever its value.
     */
    private fun isOnceActive(): Boolean {
        return vehicle != null && departureTimeOncePoller.getFeatureState(vehicle?.getVin()) != null
    }

    private fun isWeeklyActive(): Boolean {
        return vehicle != null && departureTimeWeeklyPoller.getFeatureState(vehicle?.getVin()) != null
    }

    private fun isDepartureTimeUpdating(): Boolean {
        return isOnceActive() || isWeeklyActive()
    }

    private fun hasTemperatureCommandState(): Boolean {
        return vehicle != null && temperaturePoller.getFeatureState(vehicle?.getVin()) != null
    }

    /**
     * Always returns a non-null Boolean: false when the attribute or value is missing, otherwise
     * the value. updateDepartureFlags relies on this.
     */
    private fun hasPrecondAtDepartureState(): Boolean? {
        if (vehicle?.getPrecondAtdeparture()?.value == null) {
            return false
        }
        return vehicle?.getPrecondAtdeparture()?.value
    }

    private fun isPrecondAtDepartureActive(): Boolean {
        return vehicle != null && precondAtDeparturePoller.getFeatureState(vehicle?.getVin()) != null
    }

    /**
     * An invalid status becomes IGNORE in getEvRangeStatus and falls to false. INSTANTCHARGING
     * counts as active, so instant charging also makes the departure time read-only.
     */
    private fun isRangeAssistActive(): Boolean {
        val rangeAssistStatus = getEvRangeStatus() ?: return false

        return when (rangeAssistStatus) {
            DynamicVehicleData.EvRangeAssistStatus.VALID,
            DynamicVehicleData.EvRangeAssistStatus.DRIVE_ON_SOC_VALID,
            DynamicVehicleData.EvRangeAssistStatus.INSTANTCHARGING -> true
            else -> false
        }
    }

    private fun isInstantCharging(): Boolean {
        return getEvRangeStatus() === DynamicVehicleData.EvRangeAssistStatus.INSTANTCHARGING
    }

    /**
     * Departure time is treated as minutes of the day. A missing value or a ParseException gives
     * an empty string; the parse error is logged.
     */
    val departureTimeFormatted: String
        get() {
            val departureTime = vehicle?.getDeparturetime()?.value
            departureTime ?: return ""

            try {
                return DateFormatUtils.formatMinutesOfDay(vehicle?.getDeparturetime()?.value)
            } catch (e: ParseException) {
                Logger.error("Date could not be parsed!", e)
            }

            return ""
        }

    /**
     * A missing points state yields UNKNOWN even while the temperature poller is running. Only a
     * known state can become SPINNING.
     */
    private fun getTemperatureValueType(): PreconditionCommandViewModelV3.TemperatureValueType {
        if (vehicle?.getTemperaturePointsState()?.value == null) return PreconditionCommandViewModelV3.TemperatureValueType.UNKNOWN

        if (hasTemperatureCommandState()) {
            return PreconditionCommandViewModelV3.TemperatureValueType.SPINNING
        } else {
            when (vehicle?.getTemperaturePointsState()?.value) {
                DynamicVehicleData.TemperaturePointsState.SINGLE -> return PreconditionCommandViewModelV3.TemperatureValueType.SINGLE
                DynamicVehicleData.TemperaturePointsState.RANGE -> return PreconditionCommandViewModelV3.TemperatureValueType.RANGE
                DynamicVehicleData.TemperaturePointsState.SET -> return PreconditionCommandViewModelV3.TemperatureValueType.SET
                else -> return PreconditionCommandViewModelV3.TemperatureValueType.UNKNOWN
            }
        }
    }

    /**
     * The raw value is taken as Celsius and converted to the user's unit. A missing value yields
     * null rather than a converted empty value.
     */
    private fun getMinTemperature(): ValueWithTemperature? {
        if (vehicle?.getMinTemperaturePointsValue()?.value == null) return null

        val t = toTemperature(vehicle?.getMinTemperaturePointsValue())
        return ValueWithTemperature.convert(t, unitProvider.getTemperatureUnit())
    }

    private fun getMaxTemperature(): ValueWithTemperature? {
        if (vehicle?.getMaxTemperaturePointsValue()?.value == null) return null

        val t = toTemperature(vehicle?.getMaxTemperaturePointsValue())
        return ValueWithTemperature.convert(t, unitProvider.getTemperatureUnit())
    }

    /**
     * SETTING maps to SET. While either departure poller holds a state, the type is SPINNING
     * whatever the vehicle reports.
     */
    private fun getDepartureValueType(): PreconditionCommandViewModelV3.DepartureValueType {
        val vehicle = vehicle ?: return PreconditionCommandViewModelV3.DepartureValueType.UNKNOWN

        if (vehicle.getDepartureTimeStateMMABE()?.value == null) return PreconditionCommandViewModelV3.DepartureValueType.UNKNOWN

        if (isDepartureTimeUpdating()) {
            return PreconditionCommandViewModelV3.DepartureValueType.SPINNING
        } else {
            when (vehicle.getDepartureTimeStateMMABE()?.value) {
                DynamicVehicleData.DepartureTimeStateMMABE.SETTING -> return PreconditionCommandViewModelV3.DepartureValueType.SET
                DynamicVehicleData.DepartureTimeStateMMABE.VALUE_WITH_DAY -> return PreconditionCommandViewModelV3.DepartureValueType.WITH_DAY
                DynamicVehicleData.DepartureTimeStateMMABE.VALUE_WITHOUT_DAY -> return PreconditionCommandViewModelV3.DepartureValueType.WITHOUT_DAY
                else -> return PreconditionCommandViewModelV3.DepartureValueType.UNKNOWN
            }
        }
    }

    /**
     * While a departure update runs, the title is SINGLE. NO_DEPARTURE shares the SINGLE title
     * with a single departure.
     */
    private fun getDepartureTitleType(): PreconditionCommandViewModelV3.DepartureTitleType {
        val vehicle = vehicle ?: return PreconditionCommandViewModelV3.DepartureTitleType.NONE

        if (vehicle.getDepartureProfileMMABE()?.value == null) return PreconditionCommandViewModelV3.DepartureTitleType.NONE

        if (isDepartureTimeUpdating()) return PreconditionCommandViewModelV3.DepartureTitleType.SINGLE

        when (vehicle.getDepartureProfileMMABE()?.value) {
            DynamicVehicleData.DepartureProfileMMABE.NO_DEPARTURE, DynamicVehicleData.DepartureProfileMMABE.SINGLE_DEPARTURE -> return PreconditionCommandViewModelV3.DepartureTitleType.SINGLE
            DynamicVehicleData.DepartureProfileMMABE.WEEKLY_DEPARTURE -> return PreconditionCommandViewModelV3.DepartureTitleType.WEEKLY
            else -> return PreconditionCommandViewModelV3.DepartureTitleType.NONE
        }
    }

    /**
     * Instant charging picks the current-process message while the vehicle is charging and the
     * next-process message otherwise. Invalid statuses become IGNORE and give NONE.
     */
    private fun getDepartureMessageType(): PreconditionCommandViewModelV3.DepartureMessageType {
        when (getEvRangeStatus()) {
            DynamicVehicleData.EvRangeAssistStatus.VALID, DynamicVehicleData.EvRangeAssistStatus.DRIVE_ON_SOC_VALID -> return PreconditionCommandViewModelV3.DepartureMessageType.EQ_OPTIMIZED_NAVIGATION_ACTIVE
            DynamicVehicleData.EvRangeAssistStatus.INSTANTCHARGING -> return if (isCharging) {
                PreconditionCommandViewModelV3.DepartureMessageType.IMMEDIATE_CHARGING_4_CURRENT_PROCESS
            } else PreconditionCommandViewModelV3.DepartureMessageType.IMMEDIATE_CHARGING_4_NEXT_PROCESS
            else -> return PreconditionCommandViewModelV3.DepartureMessageType.NONE
        }
    }
    /**
     * A failed command overrides every state. ACTIVE_SHOW_MINUTES is the only state that uses the
     * minutes argument.
     */
    private fun getPreconditionStateText(precondV2State: DynamicVehicleData.PreconditionV2State, minutesRemaining: Int?): String {
        if (commandFailed == true) {
            return AppResources.getString(R.string.Command_Execution_Failed_Status)
        }

        when (precondV2State) {
            DynamicVehicleData.PreconditionV2State.INACTIVE -> return AppResources.getString(R.string.VehicleStatus_PreConditioning_Inactive)
            DynamicVehicleData.PreconditionV2State.ACTIVE -> return AppResources.getString(R.string.VehicleStatus_PreConditioning_Active)
            DynamicVehicleData.PreconditionV2State.ACTIVE_SHOW_MINUTES -> {
                return getMinutesRemainingText(minutesRemaining)
            }
            DynamicVehicleData.PreconditionV2State.SET -> return AppResources.getString(R.string.VehicleStatus_PreConditioning_Set)
            else -> return AppResources.getString(R.string.Global_NoData)
        }

    }

    /**
     * Values of 1 or less, including 0 and negatives, display as 1. Example: 5 shows "5", while 0
     * shows "1".
     */
    private fun getMinutesRemainingText(minutesRemaining: Int?): String {
        if (minutesRemaining == null) return AppResources.getString(R.string.Global_NoData)

        return if (minutesRemaining > 1)
            AppResources.getString(R.string.VehicleStatus_PreConditioning_Minutes_Remaining, minutesRemaining.toString())
        else
            AppResources.getString(R.string.VehicleStatus_PreConditioning_Minutes_Remaining, "1")
    }

    /**
     * With enablement unknown, the temperature fields keep whatever fromVehicle set. SET attaches
     * the URL without touching min/max. SPINNING and UNKNOWN clear both temperatures and leave the
     * URL null.
     */
    private fun updateTemperatureFields(viewModel: PreconditionCommandViewModelV3) {
        if (featureEnablement == null) return

        viewModel.setTemperatureEnabled(featureEnablement == Enablement.ACTIVATED)

        if (!viewModel.isTemperatureEnabled()) return

        viewModel.setTemperatureValueType(getTemperatureValueType())
        var settingsUrl: String? = null

        when (viewModel.getTemperatureValueType()) {
            PreconditionCommandViewModelV3.TemperatureValueType.SINGLE -> {
                viewModel.setMinTemperature(getMinTemperature())
                settingsUrl = temperatureSettingsUrl
            }
            PreconditionCommandViewModelV3.TemperatureValueType.RANGE -> {
                viewModel.setMinTemperature(getMinTemperature())
                viewModel.setMaxTemperature(getMaxTemperature())
                settingsUrl = temperatureSettingsUrl
            }
            PreconditionCommandViewModelV3.TemperatureValueType.SET -> settingsUrl = temperatureSettingsUrl
            else -> {
                viewModel.setMinTemperature(null)
                viewModel.setMaxTemperature(null)
            }
        }
        viewModel.setTemperatureSettingsUrl(settingsUrl)
    }

    private fun updateDepartureFields(viewModel: PreconditionCommandViewModelV3) {
        // Editing is blocked while range assist is VALID, DRIVE_ON_SOC_VALID or INSTANTCHARGING.
        viewModel.setDepartureEditable(!isRangeAssistActive())
        viewModel.setDepartureProfileSet(isDepartureProfileSet())
        viewModel.setDepartureTitleType(getDepartureTitleType())
        viewModel.setDepartureTimeValueType(getDepartureValueType())
        viewModel.setDepartureTimeText(departureTimeText)
        viewModel.setDepartureSettingsUrl(departureSettingsUrl)
        viewModel.setDepartureMessageType(getDepartureMessageType())
    }

    /**
     * The model's departure-active flag and the freshly set value type decide visibility. The
     * in-progress flag follows the at-departure poller, which overrides any spinner set earlier by
     * setPrecondAtDeparture.
     */
    private fun updateDepartureFlags(viewModel: PreconditionCommandViewModelV3) {
        val isActive = hasPrecondAtDepartureState()!!
        val isEnabled: Boolean = viewModel.getDepartureActive()
        val departureValeType: PreconditionCommandViewModelV3.DepartureValueType = viewModel.getDepartureTimeValueType()
        val shouldShowDeparture = shouldShowDeparture(isEnabled, isActive, departureValeType)

        viewModel.setPrecondAtDepartureEnabled(shouldShowDeparture)
        viewModel.setPrecondAtDepartureActive(isActive)
        viewModel.setPrecondAtDepartureInProgress(isPrecondAtDepartureActive())
    }

    /**
     * Shown only when the feature is enabled and not spinning, and then unless the type is SET
     * without an active state. Example: enabled, inactive and SET gives false; enabled, inactive
     * and WITH_DAY gives true.
     */
    private fun shouldShowDeparture(isFeatureEnabled: Boolean, isActive: Boolean, departureValueType: PreconditionCommandViewModelV3.DepartureValueType): Boolean {
        if (isFeatureEnabled && departureValueType != PreconditionCommandViewModelV3.DepartureValueType.SPINNING) {
            return (isActive || departureValueType != PreconditionCommandViewModelV3.DepartureValueType.SET)
        }
        else {
            return false
        }
    }

    /**
     * Checks run in order: ignition on blocks first, then an open hood; only then is the command
     * offered as TURN_OFF or TURN_ON.
     */
    private fun updateCommandInformation(viewModel: PreconditionCommandViewModelV3, ignitionState: VehicleAttribute<DynamicVehicleData.IgnitionState>, hoodClosed: VehicleAttribute<Boolean>?) {
        if (isIgnitionOn(ignitionState)) {
            viewModel.setCommandInformation(false, PreconditionCommandViewModelV3.CommandInformationType.INVALID_IGNITION_IS_ON)
        } else if (hoodClosed != null && !hoodClosed.getValueOrDefault(true)) {
            viewModel.setCommandInformation(false, PreconditionCommandViewModelV3.CommandInformationType.INVALID_ENGINE_HOOD_OPEN)
        } else if (viewModel.isActive()) {
            viewModel.setCommandInformation(true, PreconditionCommandViewModelV3.CommandInformationType.TURN_OFF)
        } else {
            viewModel.setCommandInformation(true, PreconditionCommandViewModelV3.CommandInformationType.TURN_ON)
        }
    }

    /**
     * Only a present, valid attribute whose value is ON or START counts as ignition on.
     */
    private fun isIgnitionOn(ignitionState: VehicleAttribute<DynamicVehicleData.IgnitionState>?): Boolean {
        return !(ignitionState == null || ignitionState?.isValidAndNotNull() == false) && (ignitionState?.value === DynamicVehicleData.IgnitionState.ON || ignitionState?.value === DynamicVehicleData.IgnitionState.START)
    }

    private val isCharging: Boolean
        get() = vehicle?.getElectricChargingStatus()?.value != null && vehicle?.getElectricChargingStatus()?.value === DynamicVehicleData.ElectricChargingStatus.VEHICLE_CHARGING

    /**
     * An invalid or missing attribute yields 0 instead of null.
     */
    private val departureTimeMode: Int?
        get() = if (!isValid(vehicle?.getDepartureTimeMode())) {
            0
        } else vehicle?.getDepartureTimeMode()?.value

    private val departureTime: Int?
        get() = if (!isValid(vehicle?.getDeparturetime())) {
            0
        } else vehicle?.getDeparturetime()?.value

    /**
     * When the weekday is missing, trimming drops the leading space so only the formatted time
     * remains.
     */
    private val departureDateTime: String
        get() {
            val dateTime = departureDay + " " + departureTimeFormatted
            return dateTime.trim { it <= ' ' }
        }

    /**
     * Only the two value states produce text: with a day it shows weekday plus time, without a day
     * it shows the time alone. All other states give an empty string.
     */
    private val departureTimeText: String
        get() {
            var departureTimeText = ""
            if (vehicle?.getDepartureTimeStateMMABE()?.value == null) return departureTimeText

            when (vehicle?.getDepartureTimeStateMMABE()?.value) {
                DynamicVehicleData.DepartureTimeStateMMABE.VALUE_WITH_DAY -> departureTimeText = departureDateTime
                DynamicVehicleData.DepartureTimeStateMMABE.VALUE_WITHOUT_DAY -> departureTimeText = departureTimeFormatted
                else -> {}
            }

            return departureTimeText
        }

    /**
     * An invalid or missing attribute maps to IGNORE. A valid attribute with a null value still
     * returns null.
     */
    private fun getEvRangeStatus(): DynamicVehicleData.EvRangeAssistStatus? {
        return if (!isValid(vehicle?.getEvRangeAssistStatus())) {
            DynamicVehicleData.EvRangeAssistStatus.IGNORE
        } else vehicle?.getEvRangeAssistStatus()?.value

    }

    /**
     * An empty string when no weekday is present, which departureDateTime then trims away.
     */
    private val departureDay: String
        get() {
            val weekday = vehicle?.getDepartureTimeWeekday()?.value
            weekday ?: return ""
            return TimeUtil.getShortWeekday(weekday)
        }


    enum class CurrentCommandType {
        STOP, START, NONE
    }

    companion object

    /**
     * Always labelled Celsius. A null attribute gives a null value and status, which the callers
     * avoid by checking the value first.
     */
    private fun toTemperature(temperatureAttribute: VehicleAttribute<Float>?): ValueWithTemperature {
        return ValueWithTemperature(
                temperatureAttribute?.value,
                temperatureAttribute?.status,
                TemperatureUnit.CELSIUS)
    }

    /** A present attribute with a valid value. */
    private fun isValid(attribute: VehicleAttribute<*>?): Boolean = attribute?.isValid() == true
}
