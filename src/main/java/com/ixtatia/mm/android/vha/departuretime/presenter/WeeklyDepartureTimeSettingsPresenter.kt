/*
 * Backs the weekly departure time screen. It loads the current user, the feature enablements and
 * the static vehicle data together, builds an editable map from departure times to weekdays out of
 * the selected vehicle, and pushes every change to the listener as a view model. Edits are
 * compared with a baseline copy of the map to decide whether saving is possible. Edits only apply
 * while the weekly profile feature is activated and no command is pending. Saving sends a weekly
 * departure command and then waits on the command manager's polling responses, where success takes
 * a new baseline.
 */
package com.ixtatia.mm.android.vha.departuretime.presenter

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.GatewayRepository
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.user.CompositeDataStore
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DepartureWeeklyValue
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus
import com.ixtatia.mm.android.vha.data.command.DepartureTimeWeeklyCommand
import com.ixtatia.mm.android.vha.data.json.DepartureTimeWeeklyProfilePostBodyRoot
import com.ixtatia.mm.android.vha.departuretime.model.WeeklyDepartureTimeSettingsViewModel
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller
import com.ixtatia.mm.android.vha.polling.PollingResponse
import org.pmw.tinylog.Logger
import rx.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WeeklyDepartureTimeSettingsPresenter(listener: IWeeklyDepartureTimeSettingsContract.IWeeklyDepartureTimeSettingsListener)
    : BasePresenter<IWeeklyDepartureTimeSettingsContract.IWeeklyDepartureTimeSettingsListener>(),
    IWeeklyDepartureTimeSettingsContract.IWeeklyDepartureTimeSettingsPresenter {
    /**
     * Editable state shown to the listener; applyVehicleData replaces it whole on every load,
     * which drops unsaved edits.
     */
    private var viewModel = WeeklyDepartureTimeSettingsViewModel()

    @Inject
    lateinit var compositeDataStore: CompositeDataStore
    @Inject
    lateinit var gatewayRepository: GatewayRepository
    @Inject
    lateinit var commandManager: IVehicleCommandContract.ICommandManager
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Set from the feature enablements on each load; while false, setWeekdays and
     * saveWeeklySettings do nothing and the view model stays at its defaults.
     */
    private var weeklyProfileActivated: Boolean = false

    /**
     * Prevents a second subscription to the polling stream; cleared on destroy and on a stream
     * error so a later call subscribes again.
     */
    private var pollingSubscribed: Boolean = false

    /**
     * Filled during loading and copied into every command; they stay null until a load has run.
     */
    private var vin: String? = null
    private var license: String? = null
    private var model: String? = null

    /**
     * Baseline that hasChanges compares against, keyed by time in milliseconds. Inside the
     * viewModel apply and with blocks below, the bare name weekdaysByTime resolves to the view
     * model's map, not to this field.
     */
    private var weekdaysByTime = mutableMapOf<Long, MutableList<DynamicVehicleData.Weekday>>()

    private val statePoller: DepartureTimeWeeklyCommandStatePoller?

    init {
        attachListener(listener)
        // commandManager is lateinit, so injection must have run before this line or reading it
        // throws.
        statePoller = commandManager.getPoller(DepartureTimeWeeklyCommandStatePoller::class.java) as DepartureTimeWeeklyCommandStatePoller
    }

    override fun inject() {
        OscarApplication.getInstance()?.component?.inject(this)
    }

    override fun selectProfile(time: Long) {
        // Drops every weekday at that time in one step, lowering the published count.
        viewModel.weekdaysByTime.remove(time)
        publishViewModel()
    }
    override fun saveDepartureTimes(originalTime: Long, newTime: Long, listWeeks: List<DynamicVehicleData.Weekday>) {
        val weekdaysByTime: MutableMap<Long, MutableList<DynamicVehicleData.Weekday>> = viewModel.weekdaysByTime
        weekdaysByTime.remove(originalTime)
        // Merges into any weekdays already at newTime without duplicates: moving 7:00 [A] onto
        // 8:00 [B] leaves only 8:00 [B, A].
        addWeekdays(weekdaysByTime, newTime, listWeeks)
        publishViewModel()
    }

    override fun setWeekdays(time: Long, listWeeks: List<DynamicVehicleData.Weekday>) {
        // Empty selections are ignored, as are all edits when the feature is off or while a save
        // is in flight.
        if(listWeeks.isNotEmpty() && weeklyProfileActivated && !viewModel.commandPending) {
            viewModel.apply {
                addWeekdays(weekdaysByTime, time, listWeeks)

                // Notifies the listener directly instead of through publishViewModel, filling the
                // same three fields.
                numberOfProfiles = countWeekdays(weekdaysByTime)
                limitReached = isLimitReached(numberOfProfiles)
                saveable = this@WeeklyDepartureTimeSettingsPresenter.hasChanges()

                listener.onWeeklySettingsLoaded(this)
            }
        }
    }

    override fun loadWeeklySettings() {
        // Without a composite user nothing is loaded and the listener gets no view model.
        compositeDataStore.compositeUser ?: return

        vin = appPreferences.currentVin

        // Subscribed before the data request, so a week profile response that arrives during
        // loading still updates the pending state.
        subscribeToPolling()

        // zip emits once all three sources have produced a value; an error from any of them is
        // only logged and the previous view model stays.
        addSubscription(Observable.zip(
            compositeDataStore.compositeUser,
            gatewayRepository.getFeatureEnablements(appPreferences.currentVin),
            gatewayRepository.getStaticVehicleData(appPreferences.currentVin),
            { user, featureList, staticVehicleData -> Triple(user, featureList, staticVehicleData) }
        )
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({

                val user = it.first
                val featureList = it.second
                val staticVehicleData = it.third

                license = staticVehicleData.licensePlate
                model = staticVehicleData.model

                applyVehicleData(user.selectedVehicle, featureList)
            }) {
                Logger.error(it)
            })
    }

    override fun onWeeklyDestroy() {
        onDetach()
        // Cleared after detaching so a later loadWeeklySettings subscribes to polling again.
        pollingSubscribed = false
    }

    override fun saveWeeklySettings() {
        if(hasChanges() && weeklyProfileActivated) {
            with(viewModel) {
                // Published before sending so the view can block input; setWeekdays also refuses
                // edits until the flag is cleared.
                commandPending = true
                publishViewModel()

                sendCommand(DepartureTimeWeeklyCommand(DepartureTimeWeeklyProfilePostBodyRoot(toWeeklyValues(weekdaysByTime)), false).also {
                    it.vin = vin
                    it.license = license
                    it.model = model
                })
            }
        }
    }

    // Snapshot of the loaded departure times, used to detect unsaved changes
    private fun copyDepartureMap() {
        weekdaysByTime = mutableMapOf()
        for (entry in viewModel.weekdaysByTime) {
            weekdaysByTime[entry.key] = entry.value.toMutableList()
        }
    }

    /**
     * True when the number of times differs, or a time is new, or it holds different weekdays.
     * containsAll plus the size check ignores order: baseline [A, B] against current [B, A] is
     * unchanged, against [A] it is changed.
     */
    private fun hasChanges() = weekdaysByTime.size != viewModel.weekdaysByTime.size ||  viewModel.weekdaysByTime.any { entry -> !weekdaysByTime.containsKey(entry.key) || !weekdaysByTime[entry.key]!!.containsAll(entry.value) || weekdaysByTime[entry.key]!!.size != entry.value.size }

    /**
     * Lets a save that was started before a reload still show as pending.
     */
    private fun isCommandPending() = statePoller?.getPendingCommand(vin) != null

    private fun stopLoading() {
        viewModel.commandPending = false
        publishViewModel()
    }

    private fun startLoading() {
        // Does not publish, because saveWeeklySettings has already published the pending state.
        viewModel.commandPending = true
    }

    private fun finishPolling() {
        viewModel.commandPending = false
        // The confirmed map becomes the new baseline, so saveable turns false until the next edit.
        copyDepartureMap()
        publishViewModel()
    }

    private fun publishViewModel() {
        viewModel.apply {
            saveable = this@WeeklyDepartureTimeSettingsPresenter.hasChanges()
            numberOfProfiles = countWeekdays(weekdaysByTime)
            limitReached = isLimitReached(numberOfProfiles)
        }.let { vM ->
            listener.onWeeklySettingsLoaded(vM)
        }
    }

    private fun subscribeToPolling() {
        if (pollingSubscribed) return
        pollingSubscribed = true
        addSubscription(commandManager.pollingResponses
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({

                it?.let {
                    // Responses for other features that share the polling stream are skipped.
                    if (it.command.feature == "weekprofile") {

                        if(it.status != null && it.status == PollingResponse.PollingResponseStatus.SUCCESS) {
                            finishPolling()
                        } else {
                            // A failure or a missing status keeps the edits and the old baseline,
                            // so the user can save again.
                            stopLoading()
                        }
                    }
                }
            }, {
                // The subscription ends after an error; clearing the flag lets the next send or
                // load subscribe again.
                pollingSubscribed = false
                stopLoading()
            })
        )
    }

    /**
     * Counts weekday entries, not times: {7:00 [A, B], 8:00 [C]} gives 3.
     */
    private fun countWeekdays(map: Map<Long, List<DynamicVehicleData.Weekday>>): Int {
        var number = 0
        map.forEach {
            number += it.value.size
        }
        return number
    }

    private fun createViewModel(selectedVehicle: CompositeVehicle?): WeeklyDepartureTimeSettingsViewModel {

        return WeeklyDepartureTimeSettingsViewModel().also {
            if (weeklyProfileActivated) {
                //Active command pending
                it.commandPending = isCommandPending()

                //Departure times
                selectedVehicle?.let { vehicle ->
                    it.weekdaysByTime = parseWeeklyDepartureListToMap(vehicle.departureWeeklySet?.value.orEmpty())

                    it.numberOfProfiles = countWeekdays(it.weekdaysByTime)
                    it.limitReached = isLimitReached(it.numberOfProfiles)
                }
            }
        }
    }

    private fun applyVehicleData(selectedVehicle: CompositeVehicle?, featureList: List<FeatureEnablement>) {
        weeklyProfileActivated = FeatureStatusUtil.getEnablement(featureList, Feature.FeatureName.WEEKLY_PROFILE_CONFIGURATION.name) == Enablement.ACTIVATED

        viewModel = createViewModel(selectedVehicle)

        // Only taken while the baseline is empty; later loads compare fresh vehicle data with the
        // existing baseline.
        if(weekdaysByTime.isEmpty())
            copyDepartureMap()
        publishViewModel()
    }

    private fun sendCommand(command: DepartureTimeWeeklyCommand) {
        addSubscription(commandManager.executeCommand(command)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({ response -> val status = response.status
                // Any status other than FAILED leaves the flag pending, because the final outcome
                // arrives through the polling stream.
                when(status) {
                    VehicleCommandResponseStatus.FAILED -> stopLoading()
                    else -> {
                        startLoading()
                        subscribeToPolling()
                    }
                }
            }, {
                stopLoading()
            })
        )
    }

    private fun addWeekdays(weekdaysByTime: MutableMap<Long, MutableList<DynamicVehicleData.Weekday>>, newTime: Long, newWeekdays: List<DynamicVehicleData.Weekday>) {
        // Reuses the existing list for that time, so weekdays accumulate per time without repeats.
        var currentWeekdays = weekdaysByTime[newTime] ?: mutableListOf()

        newWeekdays.forEach {
            if (!currentWeekdays.contains(it)) {
                currentWeekdays.add(it)
            }
        }

        weekdaysByTime[newTime] = currentWeekdays

        // Always re-sorts the view model's map into ascending time order, whichever map the
        // weekdays were merged into.
        viewModel.weekdaysByTime = viewModel.weekdaysByTime.toSortedMap()
    }

    /**
     * Three times with seven weekdays each give 21 entries, which reaches the limit.
     */
    private fun isLimitReached(numberOfEntries: Int) = MAX_SLOTS - numberOfEntries <= 0

    private fun toWeeklyValues(weekdaysByTime: Map<Long, List<DynamicVehicleData.Weekday>>): List<DepartureWeeklyValue> {
        return mutableListOf<DepartureWeeklyValue>().apply {
            for (entry in weekdaysByTime) {
                val time = entry.key

                entry.value.forEach {
                    val departureWeeklyValue = DepartureWeeklyValue()
                    // Milliseconds back to whole minutes, truncating: 25,200,000 becomes 420.
                    departureWeeklyValue.time = TimeUnit.MILLISECONDS.toMinutes(time).toInt()
                    departureWeeklyValue.setWeekday(it)

                    add(departureWeeklyValue)
                }
            }
        }
    }

    /**
     * Groups the vehicle's flat list by time, turning minutes into milliseconds: (420, A), (420,
     * B), (480, A) become {25,200,000: [A, B], 28,800,000: [A]}.
     */
    private fun parseWeeklyDepartureListToMap(departureValues: List<DepartureWeeklyValue>): MutableMap<Long, MutableList<DynamicVehicleData.Weekday>> {
        return mutableMapOf<Long, MutableList<DynamicVehicleData.Weekday>>().apply {
            departureValues.sortedBy { it.time }.forEach { value ->
                addWeekdays(this, TimeUnit.MINUTES.toMillis(value.time.toLong()), mutableListOf(DynamicVehicleData.Weekday.getByCode(value.weekday)))
            }
        }
    }

    companion object {
        /**
         * Upper bound on the total of weekday entries across all times.
         */
        const val MAX_SLOTS = 21
    }
}
