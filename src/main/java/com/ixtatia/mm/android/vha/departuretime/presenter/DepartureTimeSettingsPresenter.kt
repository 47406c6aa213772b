/*
 * Keeps an editable departure-time view model and a snapshot of the last applied state, and pushes
 * the editable one to the listener after every change. loadSettings zips the composite user,
 * feature enablements and static vehicle data. The first result builds the whole state from the
 * selected vehicle, and later results only refresh weekly-profile and loading fields. saveSettings
 * sends a one-time departure command, and the command manager's shared polling stream then drives
 * loading, success and failure for "precond" and "weekprofile" commands. onDestroy stops both
 * pollers and drops all subscriptions, so the next loadSettings subscribes to polling again.
 */
package com.ixtatia.mm.android.vha.departuretime.presenter

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.StaleDataMonitor
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.GatewayRepository
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.user.CompositeDataStore
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.util.NetworkFailureToastHandler
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus
import com.ixtatia.mm.android.vha.data.command.DepartureTimeOnceCommand
import com.ixtatia.mm.android.vha.data.json.DepartureTimeOncePostBodyRoot
import com.ixtatia.mm.android.vha.departuretime.model.DepartureTimeProfileType
import com.ixtatia.mm.android.vha.departuretime.model.DepartureTimeSettingsViewModel
import com.ixtatia.mm.android.vha.polling.DepartureTimeOnceCommandStatePoller
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller
import com.ixtatia.mm.android.vha.polling.PollingResponse
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.pmw.tinylog.Logger
import rx.Observable

class DepartureTimeSettingsPresenter(listener: IDepartureTimeSettingsContract.IDepartureTimeSettingsListener) : BasePresenter<IDepartureTimeSettingsContract.IDepartureTimeSettingsListener>(), IDepartureTimeSettingsContract.IDepartureTimeSettingsPresenter {

    @Inject
    lateinit var compositeDataStore: CompositeDataStore

    @Inject
    lateinit var gatewayRepository: GatewayRepository

    @Inject
    lateinit var commandManager: IVehicleCommandContract.ICommandManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var networkFailureToastHandler: NetworkFailureToastHandler

    @Inject
    lateinit var staleDataMonitor: StaleDataMonitor

    /**
     * Editable state sent to the listener as the same mutable object each time; only
     * applyVehicleState replaces it, and every other path changes it in place.
     */
    private var viewModel = DepartureTimeSettingsViewModel()

    /**
     * Snapshot of the last applied state, compared with viewModel to derive hasChanges; it stays
     * null until the first load, and that decides whether a load builds the full state or only
     * refreshes it.
     */
    private var appliedViewModel: DepartureTimeSettingsViewModel? = null

    /**
     * Set from the WEEKLY_PROFILE_CONFIGURATION enablement on the first load and copied into every
     * view model that buildViewModel produces.
     */
    private var profilePollingActive: Boolean = false

    /**
     * Used by the pending-command checks on both pollers; it is null until loadSettings runs.
     */
    private var vin: String? = null

    /**
     * Filled, like model, from static vehicle data on each successful load and attached to the
     * outgoing one-time command; null before that.
     */
    private var licensePlate: String? = null

    private var model: String? = null

    private var oncePoller: DepartureTimeOnceCommandStatePoller? = null

    private var weeklyPoller: DepartureTimeWeeklyCommandStatePoller? = null

    /**
     * Prevents a second subscription to the polling stream; onDestroy and a stream error clear it,
     * so the next loadSettings subscribes again.
     */
    private var pollingSubscribed: Boolean = false

    init {
        attachListener(listener)
        // The pollers are looked up by class, and the casts throw if the command manager returns
        // an object of another type.
        this.oncePoller = commandManager.getPoller(DepartureTimeOnceCommandStatePoller::class.java) as DepartureTimeOnceCommandStatePoller
        this.weeklyPoller = commandManager.getPoller(DepartureTimeWeeklyCommandStatePoller::class.java) as DepartureTimeWeeklyCommandStatePoller
    }

    override fun inject() {
        OscarApplication.getInstance()?.getComponent()?.inject(this)
    }

    override fun setProfileType(newType: DepartureTimeProfileType) {
        // hasChanges is reset before the comparison with the snapshot and then set from its
        // result.
        viewModel.hasChanges = false
        viewModel.profileType = newType
        viewModel.hasChanges = hasUnappliedChanges()
        listener.onSettingsLoaded(viewModel)
    }

    override fun selectDepartureTime(departureTimeInMillis: Long) {
        // Picking a time makes hasChanges false again when every compared field matches the
        // applied snapshot.
        viewModel.departureTimeInMillis = departureTimeInMillis
        viewModel.hasChanges = hasUnappliedChanges()
        listener.onSettingsLoaded(viewModel)
    }

    override fun loadSettings() {
        // Without a composite user the load does nothing, and the listener gets no callback.
        if (compositeDataStore.getCompositeUser() == null) {
            return
        } else if (appPreferences == null) {
            return
        }

        vin = appPreferences.currentVin
        // The polling stream is subscribed to at most once between onDestroy calls, however often
        // settings are reloaded.
        if (!pollingSubscribed) {
            pollingSubscribed = true
            subscribeToPolling()
        }

        // zip emits only after all three sources have emitted, and it pairs their emissions in
        // order into one Triple.
        val responseObservable = Observable.zip(compositeDataStore.getCompositeUser(),
                gatewayRepository.getFeatureEnablements(appPreferences.currentVin),
                gatewayRepository.getStaticVehicleData(appPreferences.currentVin),
                { compositeUser, featureEnablements, staticVehicleData -> Triple(compositeUser, featureEnablements, staticVehicleData) }
        )
        addSubscription(responseObservable.subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ (compositeUser, featureEnablements, staticVehicleData) ->
                    licensePlate = staticVehicleData.licensePlate
                    model = staticVehicleData.model
                    // The first load builds the whole state, while later loads keep the user's
                    // edits and only refresh the vehicle-driven fields.
                    if (appliedViewModel == null) {
                        applyVehicleState(compositeUser.selectedVehicle, featureEnablements)
                    } else {
                        refreshVehicle(compositeUser.selectedVehicle)
                    }
                }, { throwable -> Logger.error(throwable) }))
    }

    override fun onDestroy() {
        if (oncePoller != null) {
            oncePoller!!.stopPolling()
        }
        if (weeklyPoller != null) {
            weeklyPoller!!.stopPolling()
        }
        unsubscribeAll()
        pollingSubscribed = false
    }

    override fun saveSettings() {
        // An unchanged state sends nothing; this holds right after a successful save, because
        // finishOnceSuccess copies the current state into the snapshot.
        if (viewModel == appliedViewModel) {
            return
        }

        startOnceLoading()

        val time = TimeUtil.getTimeFromMidnight(viewModel.departureTimeInMillis, true, false)
        val profileType = viewModel.toCommandValue(viewModel.profileType).toString()
        val postBodyRoot = DepartureTimeOncePostBodyRoot(time, profileType)
        val command = DepartureTimeOnceCommand(postBodyRoot, false)
        command.vin = appPreferences.currentVin
        command.license = licensePlate
        command.model = model

        // The outcome comes back twice: the immediate response in sendOnceCommand, then the final
        // state through the polling stream.
        this.sendOnceCommand(command)
    }

    private fun clearOnceLoading() {
        viewModel.isOnceLoading = false
        listener.onSettingsLoaded(viewModel)
    }

    // Rounds up to half past the given hour, or to the next full hour.
    private fun computeDepartureMillis(hour: Int, minute: Int): Long {
        // Worked values: hour 7 and minute 20 give 07:30; hour 7 and minute 45 give 08:00; hour 23
        // and minute 45 wrap to 00:00 rather than 24:00.
        return if (minute <= 30)
            TimeUtil.getMillisFromMidnight(hour, 30)
        else
            TimeUtil.getMillisFromMidnight(if (hour == 23) 0 else hour + 1, 0)
    }

    private fun startOnceLoading() {
        viewModel.isOnceLoading = true
        listener.onSettingsLoaded(viewModel)
    }

    private fun startWeeklyLoading() {
        viewModel.isOnceLoading = true
        listener.onSettingsLoaded(viewModel)
    }

    private fun setWeeklyError() {
        viewModel.isWeeklyLoading = true
        listener.onSettingsLoaded(viewModel)
    }

    private fun markOnceFailed() {
        viewModel.isOnceLoading = false
        listener.onSettingsLoaded(viewModel)
    }

    private fun finishOnceSuccess() {
        // Flags are cleared before the copy, so the snapshot equals the current state and a
        // repeated save returns early.
        viewModel.hasChanges = false
        viewModel.isOnceLoading = false
        appliedViewModel = viewModel.copy()
        listener.onSettingsLoaded(viewModel)
    }

    private fun clearWeeklyError() {
        viewModel.isWeeklyLoading = false
        listener.onSettingsLoaded(viewModel)
    }

    private fun handleWeeklyResult() {
        // The profile switches to WEEKLY only while no one-time command is loading, and the reload
        // then runs refreshVehicle, which can switch it back when the vehicle reports no weekly
        // profiles.
        viewModel.isWeeklyLoading = false

        if (!viewModel.isOnceLoading) {
            viewModel.profileType = DepartureTimeProfileType.WEEKLY
        }
        loadSettings()
    }

    private fun hasPreConditionCommand(response: PollingResponse?): Boolean {
        // Callers pass only non-null responses here, so the non-null assertion does not throw on
        // the polling path.
        return response!!.command.feature == "precond"
    }

    private fun hasWeeklyProfileCommand(pollingResponse: PollingResponse?): Boolean {
        return pollingResponse!!.command.feature == "weekprofile"
    }

    private fun subscribeToPolling() {
        addSubscription(commandManager.getPollingResponses()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ pollingResponse: PollingResponse? ->
                    if (pollingResponse == null) {
                        return@subscribe
                    }
                    val preCond = hasPreConditionCommand(pollingResponse)
                    val weekProfile = hasWeeklyProfileCommand(pollingResponse)
                    // Polling responses for any other feature are ignored.
                    if (preCond || weekProfile) {
                        val state = pollingResponse.status
                        if (state === PollingResponse.PollingResponseStatus.SUCCESS) {
                            if (preCond) {
                                finishOnceSuccess()
                            } else {
                                handleWeeklyResult()
                            }
                        } else if (state === PollingResponse.PollingResponseStatus.FAILED ||
                                (state as Any?) === VehicleCommandResponseStatus.FAILED) {
                            if (preCond) {
                                markOnceFailed()
                            } else {
                                clearWeeklyError()
                            }
                        } else if (preCond) {
                            startWeeklyLoading()
                        } else {
                            setWeeklyError()
                        }
                    }
                }, { throwable -> Logger.error(throwable); pollingSubscribed = false }))
    }

    // Loading flags are copied to the applied state so they don't count as changes.
    private fun hasUnappliedChanges(): Boolean {
        // This changes the applied snapshot as a side effect, and it returns true whenever no
        // snapshot exists yet.
        viewModel.hasChanges = false
        appliedViewModel?.isWeeklyLoading = viewModel.isWeeklyLoading
        appliedViewModel?.isOnceLoading = viewModel.isOnceLoading
        return appliedViewModel != viewModel
    }

    private fun isOncePollingActive(): Boolean {
        // A command still pending for the current VIN counts as active polling; a missing poller
        // counts as inactive.
        return oncePoller?.getPendingCommand(vin) != null
    }

    private fun isWeeklyPollingActive(): Boolean {
        return weeklyPoller?.getPendingCommand(vin) != null
    }

    private fun buildViewModel(compositeVehicle: CompositeVehicle?): DepartureTimeSettingsViewModel {
        // Starting from a copy keeps any field not set below; with a null vehicle, the profile
        // type, time and weekly-profile flag all keep their current values.
        val viewModel = this.viewModel.copy()
        viewModel.isWeeklyProfileConfigurationActive = profilePollingActive
        viewModel.isWeeklyLoading = isWeeklyPollingActive()
        viewModel.isOnceLoading = isOncePollingActive()

        if (compositeVehicle != null) {
            val rawType = compositeVehicle.departureProfileMMABE.value
            val profileType: DepartureTimeProfileType
            // A missing or unrecognised vehicle profile maps to NONE.
            if (rawType == null) {
                profileType = DepartureTimeProfileType.NONE
            } else {
                profileType = when (rawType) {
                    DynamicVehicleData.DepartureProfileMMABE.SINGLE_DEPARTURE -> DepartureTimeProfileType.SINGLE
                    DynamicVehicleData.DepartureProfileMMABE.WEEKLY_DEPARTURE -> DepartureTimeProfileType.WEEKLY
                    else -> DepartureTimeProfileType.NONE
                }
            }
            viewModel.profileType = profileType

            val rawTime = compositeVehicle.departuretime?.value
            val time: Long
            if (rawTime == null) {
                // With no departure time from the vehicle, it falls back to
                // computeDepartureMillis, using the listener's time-slot count as the hour and its
                // selected profile index as the minute.
                time = computeDepartureMillis(listener.getTimeSlotCount(), listener.getSelectedProfileIndex())
            } else {
                // The vehicle value is read as minutes, so 450 becomes 27,000,000 ms.
                time = TimeUnit.MINUTES.toMillis(rawTime.toLong())
            }
            viewModel.departureTimeInMillis = time

            val rawDepartureTime = compositeVehicle.departureWeeklySet
            // Weekly profiles count as present only when the set exists and its value is
            // non-empty.
            val hasWeeklyProfiles: Boolean = rawDepartureTime != null && rawDepartureTime.value != null && rawDepartureTime.value!!.isNotEmpty()
            viewModel.hasWeeklyProfiles = hasWeeklyProfiles
        }

        return viewModel
    }

    /**
     * The user's selected time is kept; only weekly-profile availability and the loading flags
     * come from the vehicle, and availability goes into both the current state and the snapshot.
     */
    private fun refreshVehicle(compositeVehicle: CompositeVehicle?) {
        val updatedViewModel = buildViewModel(compositeVehicle)
        viewModel.hasWeeklyProfiles = updatedViewModel.hasWeeklyProfiles
        appliedViewModel?.hasWeeklyProfiles = updatedViewModel.hasWeeklyProfiles
        viewModel.isOnceLoading = updatedViewModel.isOnceLoading
        viewModel.isWeeklyLoading = updatedViewModel.isWeeklyLoading
        // If WEEKLY is selected but the vehicle has no weekly profiles, both states take the
        // vehicle's type, so the fallback does not show up as a change.
        if (!updatedViewModel.hasWeeklyProfiles && viewModel.profileType === DepartureTimeProfileType.WEEKLY) {
            viewModel.profileType = updatedViewModel.profileType
            appliedViewModel?.profileType = updatedViewModel.profileType
        }
        viewModel.hasChanges = hasUnappliedChanges()
        listener.onSettingsLoaded(viewModel)
    }

    private fun applyVehicleState(compositeVehicle: CompositeVehicle?, featureEnablements: List<FeatureEnablement>) {
        profilePollingActive = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.WEEKLY_PROFILE_CONFIGURATION.name) === Enablement.ACTIVATED

        viewModel = buildViewModel(compositeVehicle)
        listener.onSettingsLoaded(viewModel)

        if (appliedViewModel == null) {
            // The snapshot is taken after the build, so the first load reports no unapplied
            // changes.
            appliedViewModel = viewModel.copy()
        }
    }

    private fun sendOnceCommand(command: DepartureTimeOnceCommand) {
        // An accepted response keeps the one-time loading state on; a FAILED status or a stream
        // error clears it, and success is confirmed only through polling.
        addSubscription(commandManager.executeCommand(command)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ response -> val status = response.status
                    startOnceLoading()
                    if (status == VehicleCommandResponseStatus.FAILED) {
                        clearOnceLoading()
                    }
                }, { clearOnceLoading() }))
    }
}
