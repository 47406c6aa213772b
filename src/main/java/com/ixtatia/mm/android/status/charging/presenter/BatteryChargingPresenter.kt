/*
 * Builds the view model for a battery charging screen from the selected vehicle's charging
 * attributes, pending vehicle commands and feature settings, and pushes it to an
 * IBatteryChargingListener. Creating the presenter starts two feeds when a composite user exists:
 * a merged stream of user updates, which stores the selected vehicle and refreshes the error and
 * demand views, and a one-shot zip of cached configuration with feature enablements, which stores
 * the instant-charge flag and linkout URL. Each feed ends by calling createViewModel, so the
 * listener gets a fresh model whenever either one delivers. Every getter below derives its part of
 * the model from the shared vehicle field and the four command pollers.
 */
package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.RetrofitClientFactory
import com.ixtatia.mm.android.StaleDataMonitor
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus
import com.ixtatia.mm.android.configuration.json.Configuration
import com.ixtatia.mm.android.custom.view.BatteryStatus
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.GatewayRepository
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.status.charging.DoughnutChartModel
import com.ixtatia.mm.android.status.charging.DoughnutChartModel.DoughnutChartLabel
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.user.CompositeDataStore
import com.ixtatia.mm.android.user.CompositeUser
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.util.LinkoutUrlProvider
import com.ixtatia.mm.android.util.NetworkFailureToastHandler
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.util.hasValidValue
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ChargingError
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.DepartureProfile
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.DepartureProfileMMABE
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.DepartureTimeStateMMABE
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ElectricChargingStatus
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.EvRangeAssistStatus
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ShowChargingErrorAndDemand
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract
import com.ixtatia.mm.android.vha.polling.DepartureTimeOnceCommandStatePoller
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller
import com.ixtatia.mm.android.vha.polling.InstantChargeCommandStatePoller
import com.ixtatia.mm.android.vha.polling.MaxBatteryCommandStatePoller
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.pmw.tinylog.Logger
import rx.Observable
import rx.Subscription
import rx.functions.Func2

class BatteryChargingPresenter(listener: IBatteryChargingListener) : BasePresenter<IBatteryChargingListener>(null, listener) {

    @Inject
    lateinit var compositeDataStore: CompositeDataStore
    @Inject
    lateinit var networkFailureToastHandler: NetworkFailureToastHandler
    @Inject
    lateinit var unitProvider: UnitProvider
    @Inject
    lateinit var staleDataMonitor: StaleDataMonitor
    @Inject
    lateinit var linkoutUrlProvider: LinkoutUrlProvider
    @Inject
    lateinit var gatewayRepository: GatewayRepository
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var retrofitClientFactory: RetrofitClientFactory
    @Inject
    lateinit var measurementProvider: MeasurementProvider
    @Inject
    lateinit var commandManager: IVehicleCommandContract.ICommandManager

    /**
     * Holds the user-stream subscription so subscribeToUserUpdates can tell whether one is still
     * active; it is also registered through addSubscription.
     */
    private var subscription: Subscription? = null

    /**
     * Selected vehicle from the most recent user emission. Every getter below reads it, and while
     * it is null they fall back to empty, zero, false or no-data values.
     */
    var vehicle: CompositeVehicle? = null

    private var instantChargeActivated = false

    /**
     * Stays empty until updateFeatureStatus stores the URL derived from the configuration.
     */
    private var spaLinkoutUrl = ""

    /**
     * These initializers read commandManager, so injection must have filled that lateinit field
     * before they run; reading it earlier throws. They run before the init block below, so the
     * pollers exist by the time loading starts.
     */
    private var maxBatteryPoller: MaxBatteryCommandStatePoller =
            commandManager.getPoller(MaxBatteryCommandStatePoller::class.java) as MaxBatteryCommandStatePoller
    private var instantChargePoller: InstantChargeCommandStatePoller =
            commandManager.getPoller(InstantChargeCommandStatePoller::class.java) as InstantChargeCommandStatePoller
    private var departureTimeOncePoller: DepartureTimeOnceCommandStatePoller =
            commandManager.getPoller(DepartureTimeOnceCommandStatePoller::class.java) as DepartureTimeOnceCommandStatePoller
    private var departureTimeWeeklyPoller: DepartureTimeWeeklyCommandStatePoller =
            commandManager.getPoller(DepartureTimeWeeklyCommandStatePoller::class.java) as DepartureTimeWeeklyCommandStatePoller

    override fun inject() {
        OscarApplication
                .getInstance()
                .appComponent()
                .inject(this)
    }

    /**
     * Public entry point for the view; it only delegates to the base class onDetach.
     */
    fun detach() {
        super.onDetach()
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs after
     * the poller fields are set.
     */
    init {
        checkUserAndLoad()
    }

    /**
     * With no composite user it logs and returns without subscribing to anything, so the listener
     * gets no model until loadData is called from outside.
     */
    private fun checkUserAndLoad() {
        val compositeUser = compositeDataStore.getCompositeUser()
        if (compositeUser == null) {
            Logger.error("compositeDataStore or getMostRecentUserIfNotNull() is null!")
            return
        }

        loadData()

    }

    /**
     * Both sources are keyed by the VIN in app preferences, not by the vehicle field, which may
     * still be null at this point.
     */
    private fun loadFeatureStatusAndConfiguration() {
        val configurationObservable =
                retrofitClientFactory.getConfigurationRepository().getCachedConfiguration(appPreferences.currentVin)
        val featureObservable =
                gatewayRepository.getFeatureEnablements(appPreferences.currentVin).first()

        // zip waits for one configuration and the first feature list, then emits them together as
        // a Pair; toSingle below expects exactly one such pair.
        val combinedObservable = Observable.zip(
                configurationObservable,
                featureObservable,
                Func2 { t1: Configuration, t2: List<FeatureEnablement> -> Pair(t1, t2) }
        )
        // Work runs on the IO scheduler and the result is delivered on the UI scheduler. A failure
        // in either source is only logged, leaving spaLinkoutUrl and the instant-charge flag at
        // their previous values.
        addSubscription(combinedObservable
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .toSingle()
                .subscribe({ pair: Pair<Configuration, List<FeatureEnablement>> ->
                    updateFeatureStatus(
                            pair.second, // List<FeatureEnablement>
                            pair.first // Configuration
                    )
                }) { throwable: Throwable ->
                    Logger.error(
                            throwable
                    )
                })
    }

    /**
     * Stores the instant-charge enablement and the departure-time settings URL, then pushes a new
     * view model so the view picks up the URL.
     */
    private fun updateFeatureStatus(featureEnablements: List<FeatureEnablement>, configuration: Configuration) {
        val instantChargeFeatureStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.INSTANT_CHARGE_PROGRAM.name)

        instantChargeActivated = instantChargeFeatureStatus == Enablement.ACTIVATED

        spaLinkoutUrl = linkoutUrlProvider.getZevDepartureTimeSettingsUrl(configuration)
        presenterListener.onViewModelUpdated(createViewModel())
    }

    /**
     * Each known error value first shows the shared error container and then the specific message.
     */
    private fun updateChargingErrorState(vehicle: CompositeVehicle?, listener: IBatteryChargingListener) {
        // All three checks are needed. A missing, empty or invalid error detail falls to
        // hideChargingErrors, the same as an unlisted error value.
        if (vehicle?.chargingErrorDetails != null
                && vehicle.chargingErrorDetails.value != null
                && vehicle.chargingErrorDetails.isValid) {
            when (vehicle.chargingErrorDetails.value) {
                ChargingError.STATION_ERROR -> {
                    listener.showChargingErrors()
                    listener.showChargingStationError()
                }
                ChargingError.CHANGE_WAY_OF_CHARGING -> {
                    listener.showChargingErrors()
                    listener.showChangeWayOfChargingError()
                }
                ChargingError.CABLE_UNLOCKING_NOT_POSSIBLE -> {
                    listener.showChargingErrors()
                    listener.showCableUnlockingError()
                }
                ChargingError.WAY_OF_CHARGING_TEMPORARILY_NOT_AVAILABLE -> {
                    listener.showChargingErrors()
                    listener.showWayOfChargingUnavailableError()
                }
                else -> {
                    listener.hideChargingErrors()
                }
            }
        } else {
            listener.hideChargingErrors()
        }
    }

    /**
     * A null vehicle or a null demand attribute hides the error views at once.
     */
    private fun updateDemandDisplay(vehicle: CompositeVehicle?, listener: IBatteryChargingListener) {

        if (vehicle == null || vehicle.showChargingErrorAndDemand == null) {
            listener.hideChargingErrorViews()
            return
        }

        // A missing value, a missing status or NOT_AVAILABLE all lead to hideChargingErrorViews.
        if (vehicle.showChargingErrorAndDemand.value == null
                || vehicle.showChargingErrorAndDemand.status == null
                || vehicle.showChargingErrorAndDemand.status == VehicleAttributeStatus.NOT_AVAILABLE) {
            listener.hideChargingErrorViews()
        } else {
            // A value outside these three leaves the views as they were and calls nothing on the
            // listener.
            when (vehicle.showChargingErrorAndDemand.value) {
                ShowChargingErrorAndDemand.SHOW_ERROR_AND_DEMAND -> listener.showChargingErrorAndDemand()
                ShowChargingErrorAndDemand.SHOW_ONLY_DEMAND -> listener.showOnlyChargingDemand()
                ShowChargingErrorAndDemand.SHOW_ONLY_ERROR -> listener.showOnlyChargingError()
                else -> {}
            }
        }
    }

    /**
     * Pairs with clearStaleData, which stops the monitoring started here under this tag.
     */
    fun markStaleFromFuelBattery() {
        staleDataMonitor.startMonitoring("FuelBatteryActivity")
    }

    /**
     * Public and may be called again. A repeat call skips the user subscription while it is still
     * active, but it always starts a new configuration and feature load.
     */
    fun loadData() {
        subscribeToUserUpdates()
        loadFeatureStatusAndConfiguration()
    }

    fun clearStaleData() {
        staleDataMonitor.stopMonitoring()
    }

    /**
     * Feeds the presenter with user data: the current user and later updates, merged into one
     * stream.
     */
    fun subscribeToUserUpdates() {

        // Returns early so a second call cannot stack a second subscription on an active one.
        if (subscription != null && !subscription!!.isUnsubscribed) return

        subscription = Observable.merge(
            compositeDataStore.getCompositeUser(),
            compositeDataStore.getCompositeUserStream()
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ compositeUser: CompositeUser ->
                vehicle = compositeUser.selectedVehicle
                // The error and demand views are updated before the view model is pushed, each
                // from the newly stored vehicle.
                updateChargingErrorState(vehicle, presenterListener)
                updateDemandDisplay(vehicle, presenterListener)

                presenterListener?.onViewModelUpdated(createViewModel())
            },
            { networkFailureToastHandler.call(it) })
        // Errors on the user stream go to the network failure toast handler instead of being
        // logged.
        addSubscription(subscription)
    }

    /**
     * Formats the departure time, stored as minutes after midnight, or returns an empty string
     * when the attribute or its value is missing.
     */
    private val departureTimeText: String
        get() {
            if (vehicle?.departuretime != null && vehicle!!.departuretime.value != null) {
                val minutesOfDay = vehicle!!.departuretime.value!!
                return formatMinutesOfDay(minutesOfDay)
            }
            return ""
        }

    /**
     * Turns minutes since midnight into milliseconds for TimeUtil, e.g. 450 minutes becomes 450 ×
     * 60,000 = 27,000,000 ms. A null input gives an empty string.
     */
    fun formatMinutesOfDay(minutesOfDay: Int?): String {
        return if (minutesOfDay == null) {
            ""
        } else TimeUtil.getTimeFromMidnight(
                TimeUnit.MILLISECONDS.convert(minutesOfDay.toLong(), TimeUnit.MINUTES),
                false,
                true)
    }

    /**
     * Recomputes every field from the current vehicle and pollers on each call; no part of the
     * model is cached between calls.
     */
    fun createViewModel(): BatteryChargingViewModel {
        val model = BatteryChargingViewModel()

        // Pending counts if either departure-time poller, the one-time or the weekly, holds a
        // command for this VIN.
        val isDepartureTimePending: Boolean = vehicle != null &&
                (departureTimeOncePoller.getPendingCommand(vehicle!!.vin) != null
                        || departureTimeWeeklyPoller.getPendingCommand(vehicle!!.vin) != null)

        model.isDepartureTimePending = isDepartureTimePending

        // The max-battery flag is set only while the max-battery poller has a pending command for
        // this VIN, not from a vehicle attribute.
        val isMaxBatteryActive: Boolean = vehicle != null && maxBatteryPoller.getPendingCommand(vehicle?.vin) != null
        model.isMaxBatteryActive = isMaxBatteryActive
        model.setStatusText(statusText)
        model.baseUrl = baseUrl
        model.spaLinkoutUrl = spaLinkoutUrl
        model.statusColor = statusColor
        model.statusIcon = statusIcon
        model.batteryStatus = batteryStatus
        model.stateOfChargePercent = stateOfChargePercent
        model.isStopAllowed = canStop()
        model.vin = vin
        model.departureProfileText = departureProfileText
        model.departureModeText = departureModeText
        model.evRangeAssistTime = evRangeAssistTime
        model.isCriticalSoc = criticalSoc
        model.departureProfileText = departureProfileText
        model.departureStateText = departureStateText
        model.electricChargePercent = electricChargePercent
        model.departureProfileMMABE = departureProfileMMABE
        model.hasDepartureTime = hasDepartureTime
        model.isChargingPowerPositive = isChargingPowerPositive
        model.chargePowerText = chargePowerText
        model.departureTimeSoc = departureTimeSoc
        model.maxRangeText = maxRangeText
        model.evRangeAssistStatus = evRangeAssistStatus
        model.isEvRangeAssistActive = evRangeAssistActive()
        model.electricRangeText = electricRangeText
        model.departureStatusText = departureStatusText
        model.departureTimeUtc = departureTimeUtc
        model.primaryChart = primaryChart
        model.secondaryChart = secondaryChart

        return model
    }

    private val baseUrl: String
        get() = linkoutUrlProvider.baseUrl

    /**
     * Mint for charging or end of charge, red for a charge failure. White for every other case,
     * including a missing, invalid or null status.
     */
    private val statusColor: Int
        get() {
            if (vehicle != null && vehicle!!.electricChargingStatus != null) {
                if (hasValidValue(vehicle!!.electricChargingStatus) && vehicle!!.electricChargingStatus.value != null) {
                    when (vehicle!!.electricChargingStatus.value) {
                        ElectricChargingStatus.VEHICLE_CHARGING, ElectricChargingStatus.END_OF_CHARGE ->
                            return AppResources.getColor(R.color.mint)
                        ElectricChargingStatus.CHARGE_FAILURE ->
                            return AppResources.getColor(R.color.mainRed)
                        else -> {}
                    }
                }
            }

            return AppResources.getColor(R.color.white)
        }

    /**
     * A charging status that is present but invalid gives the no-data text before the when is
     * reached. A null attribute or null value falls through to the else branch, which gives the
     * same text.
     */
    private val statusText: String
        get() {
            if (vehicle?.electricChargingStatus != null) {
                if (vehicle != null && !hasValidValue(vehicle!!.electricChargingStatus)) {
                    return AppResources.getString(R.string.Global_NoData)
                }
            }
            return when (vehicle?.electricChargingStatus?.value) {
                ElectricChargingStatus.VEHICLE_CHARGING ->
                    AppResources.getString(R.string.VehicleStatus_Battery_Vehicle_Charging)
                ElectricChargingStatus.END_OF_CHARGE ->
                    AppResources.getString(R.string.VehicleStatus_Battery_End_Of_Charge)
                ElectricChargingStatus.CHARGE_BREAK ->
                    AppResources.getString(R.string.VehicleStatus_Battery_Charge_Break)
                ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED ->
                    AppResources.getString(R.string.VehicleStatus_Battery_Charge_Cable_Unplugged)
                ElectricChargingStatus.CHARGE_FAILURE ->
                    AppResources.getString(R.string.VehicleStatus_Battery_Charge_Failure)
                else -> AppResources.getString(R.string.Global_NoData)
            }
        }

    /**
     * The unplugged icon is the default, so CHARGE_CABLE_UNPLUGGED, an invalid status and a
     * missing status all keep it through the empty else branch.
     */
    private val statusIcon: Int
        get() {
            var icon = R.drawable.icon_dash_battery_charge_cable_unplugged_leafpage

            if (vehicle != null && vehicle!!.electricChargingStatus != null) {
                if (hasValidValue(vehicle!!.electricChargingStatus) && vehicle!!.electricChargingStatus.value != null) {
                    when (vehicle!!.electricChargingStatus.value) {
                        ElectricChargingStatus.VEHICLE_CHARGING ->
                            icon = R.drawable.icon_dash_battery_charging_leafpage
                        ElectricChargingStatus.END_OF_CHARGE ->
                            icon = R.drawable.icon_dash_battery_end_of_charge_leafpage
                        ElectricChargingStatus.CHARGE_BREAK ->
                            icon = R.drawable.icon_dash_battery_charge_break_leafpage
                        ElectricChargingStatus.CHARGE_FAILURE ->
                            icon = R.drawable.icon_dash_battery_charge_failure_leafpage
                        else -> {}
                    }
                }
            }

            return icon
        }

    /**
     * A missing, invalid or null status maps to CHARGE_CABLE_UNPLUGGED, which matches the default
     * icon above.
     */
    private val batteryStatus: BatteryStatus
        get() {
            val status: ElectricChargingStatus = vehicle?.electricChargingStatus?.returnValueIfValidAndNotNull()
                ?: return BatteryStatus.CHARGE_CABLE_UNPLUGGED

            // This when has no else, so it must name every value of ElectricChargingStatus; adding
            // a value there will not compile until it is mapped here.
            return when (status) {
                ElectricChargingStatus.VEHICLE_CHARGING -> BatteryStatus.VEHICLE_CHARGING
                ElectricChargingStatus.END_OF_CHARGE -> BatteryStatus.END_OF_CHARGE
                ElectricChargingStatus.CHARGE_BREAK -> BatteryStatus.CHARGE_BREAK
                ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED -> BatteryStatus.CHARGE_CABLE_UNPLUGGED
                ElectricChargingStatus.CHARGE_FAILURE -> BatteryStatus.CHARGE_FAILURE
            }
        }

    /**
     * Zero means either a true 0 % or a missing or invalid reading; callers cannot tell the two
     * apart.
     */
    private val stateOfChargePercent: Int
        get() = vehicle?.stateOfChargePercent?.returnValueIfValidAndNotNull() ?: 0

    /**
     * Stopping is allowed only for a vehicle with a valid, non-zero charge below 100 % that is not
     * in CHARGE_FAILURE. For example, a valid 80 % while charging gives true, while 100 % or 0 %
     * gives false.
     */
    private fun canStop(): Boolean {
        return vehicle != null &&
                stateOfChargePercent != 0 && vehicle!!.electricChargingStatus?.value != ElectricChargingStatus.CHARGE_FAILURE &&
                vehicle!!.stateOfChargePercent.value!! < 100 && vehicle!!.stateOfChargePercent.isValid
    }

    /**
     * A null or empty VIN both become an empty string.
     */
    private val vin: String
        private get() = if (Strings.isEmpty(vehicle?.vin)) {
            ""
        } else {
            vehicle!!.vin
        }

    /**
     * The checks run in order. A departure-profile attribute that is present but fails
     * areValueAndStatusNotNull gives an empty string. Next, a pending departure-time command shows
     * the departure-time label. Only after that does the profile value choose the text.
     */
    private val departureModeText: String
        get() {
            return if (vehicle != null && vehicle!!.departureProfileMMABE != null && !vehicle!!.departureProfileMMABE.areValueAndStatusNotNull()) {
                ""
            } else if (vehicle != null && (departureTimeOncePoller.getPendingCommand(vehicle!!.vin) != null || departureTimeWeeklyPoller.getPendingCommand(vehicle!!.vin) != null)) {
                // While a departure-time command is pending this label overrides the profile
                // value, so the view shows the setting in progress rather than the profile last
                // reported.
                AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time)
            } else {
                when (vehicle?.departureProfileMMABE?.value) {
                    DepartureProfileMMABE.NO_DEPARTURE,
                    DepartureProfileMMABE.SINGLE_DEPARTURE -> AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time)
                    DepartureProfileMMABE.WEEKLY_DEPARTURE -> AppResources.getString(R.string.VehicleStatus_Battery_Next_Departure_Time)
                    else -> ""
                }
            }
        }

    /**
     * Follows the same order as departureModeText but reads the older DepartureProfile attribute.
     * Its result also decides whether departureTimeUtc is filled.
     */
    val departureProfileText: String
        get() {
            return if (vehicle != null && vehicle!!.departureProfile != null && !vehicle!!.departureProfile.areValueAndStatusNotNull()) {
                ""
            } else if (vehicle != null && (departureTimeOncePoller.getPendingCommand(vehicle!!.vin) != null || departureTimeWeeklyPoller.getPendingCommand(vehicle!!.vin) != null)) {
                AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time)
            } else {
                when (vehicle?.departureProfile?.value) {
                    DepartureProfile.SINGLE -> {
                        AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time)
                    }
                    DepartureProfile.WEEKLY -> {
                        AppResources.getString(R.string.VehicleStatus_Battery_Next_Departure_Time)
                    }
                    else -> {
                        ""
                    }
                }
            }
        }

    private val departureProfileMMABE: DepartureProfileMMABE?
        get() = vehicle?.departureProfileMMABE?.value

    /**
     * False when the attribute is absent or returnValueIfValidAndNotNull gives null; the
     * departure-time variant below follows the same rule.
     */
    private val criticalSoc: Boolean
        get() = vehicle?.criticalStateOfSoc?.returnValueIfValidAndNotNull() ?: false

    private val criticalDepartureTimeSoc: Boolean
        get() = vehicle?.criticalStateOfDepartureTimeSoc?.returnValueIfValidAndNotNull() ?: false

    /**
     * Formats the drive-on time with the UTC formatter when the attribute is valid and non-null,
     * otherwise shows the no-data text.
     */
    private val evRangeAssistTime: String
        get() {
            val evRangeAssistTimeAttribute = vehicle?.evRangeAssistDriveOnTime
            return if (evRangeAssistTimeAttribute != null && evRangeAssistTimeAttribute.isValidAndNotNull) {
                TimeUtil.formatTimeStampWitUTCTimeZone(evRangeAssistTimeAttribute.value)
            } else {
                AppResources.getString(R.string.Global_NoData)
            }
        }

    /**
     * IGNORE is the fallback, so label and percent choices that test for VALID take their
     * non-assist branch when data is missing.
     */
    private val evRangeAssistStatus: EvRangeAssistStatus
        get() = vehicle?.evRangeAssistStatus?.returnValueIfValidAndNotNull() ?: EvRangeAssistStatus.IGNORE

    /**
     * Empty when departureProfileText is empty. A pending departure-time command therefore makes
     * this non-empty even when the profile itself is NONE.
     */
    private val departureTimeUtc: String
        get() = if (vehicle == null || vehicle!!.departureTimeUtc == null || Strings.isEmpty(departureProfileText)) {
            ""
        } else {
            TimeUtil.formatUtcTime(vehicle!!.departureTimeUtc.value)
        }

    /**
     * Empty when the weekday attribute or its value is null; otherwise TimeUtil supplies the short
     * weekday names.
     */
    private fun departureWeekdayText(): String {
        return vehicle?.departureTimeWeekday?.value?.let { TimeUtil.getShortWeekdays(it) } ?: ""
    }

    /**
     * VALUE_WITH_DAY puts the weekday text, a space and the formatted departure time together.
     * VALUE_WITHOUT_DAY gives the formatted time alone. UNKNOWN reuses the status-unknown string.
     */
    private val departureStateText: String
        get() {
            if (vehicle?.departureTimeStateMMABE == null) {
                return ""
            }
            return when (vehicle?.departureTimeStateMMABE?.value) {
                DepartureTimeStateMMABE.SETTING -> AppResources.getString(R.string.DepartureTime_Setting)
                DepartureTimeStateMMABE.VALUE_WITH_DAY -> departureWeekdayText() + " " + AppResources.getString(R.string.DepartureTime_DepartureTime, departureTimeText)
                DepartureTimeStateMMABE.VALUE_WITHOUT_DAY -> AppResources.getString(R.string.DepartureTime_DepartureTime, departureTimeText)
                DepartureTimeStateMMABE.UNKNOWN -> AppResources.getString(R.string.TirePressure_Title_Substring_StatusUnknown)
                else -> ""
            }


        }

    /**
     * Converts the range to the user's distance unit before formatting. An absent or invalid range
     * gives the no-data text, unlike electricRangeText, which gives null.
     */
    private val maxRangeText: String?
        get() {
            return if (vehicle?.maxRange != null && vehicle!!.maxRange.isValid) {
                val maxRange = ValueWithDistance.convert(vehicle?.maxRange, unitProvider.getDistanceUnit())
                measurementProvider.format(maxRange, false)
            } else {
                AppResources.getString(R.string.Global_NoData)
            }
        }

    /**
     * Returns null rather than a placeholder, so the primary chart gets no distance string when
     * the range is absent or invalid.
     */
    private val electricRangeText: String?
        get() {
            return if (vehicle?.electricRange != null && vehicle!!.electricRange.isValid) {
                val electricRange = ValueWithDistance.convert(vehicle?.electricRange, unitProvider.getDistanceUnit())
                measurementProvider.format(electricRange, false)
            } else {
                null
            }
        }

    /**
     * Null when a charging status is present but invalid.
     */
    private val evRangeAssistSoc: Int?
        get() {
            if (vehicle?.electricChargingStatus != null) {
                if (vehicle != null && !hasValidValue(vehicle!!.electricChargingStatus)) {
                    return null
                }
            }
            // In every other case the drive-on charge value is returned without a validity check.
            return vehicle?.evRangeAssistDriveOnSoc?.value
        }

    /**
     * Passes the raw attribute value through without a validity check; it is null when the vehicle
     * or the attribute is missing.
     */
    private val departureTimeSoc: Int?
        get() = if (vehicle != null && vehicle!!.departureTimeSoc != null) {
            vehicle!!.departureTimeSoc.value
        } else null

    /**
     * SINGLE and WEEKLY map to the departure-time texts. NONE shows the end-of-charge text only
     * while a valid status reports charging or a charge break; any other case is empty.
     */
    private val departureStatusText: String
        get() {
            return if (vehicle != null && vehicle!!.departureProfile != null && !vehicle!!.departureProfile.areValueAndStatusNotNull()) {
                ""
            } else {
                when (vehicle?.departureProfile?.value) {
                    DepartureProfile.SINGLE -> {
                        AppResources.getString(R.string.VehicleStatus_Battery_At_Departure_Time)
                    }
                    DepartureProfile.WEEKLY -> {
                        AppResources.getString(R.string.VehicleStatus_Battery_At_Next_Departure_Time)
                    }
                    DepartureProfile.NONE -> {
                        if (vehicle!!.electricChargingStatus != null && hasValidValue(vehicle!!.electricChargingStatus)) {
                            if (vehicle!!.electricChargingStatus.value == ElectricChargingStatus.VEHICLE_CHARGING ||
                                vehicle!!.electricChargingStatus.value == ElectricChargingStatus.CHARGE_BREAK) {
                                AppResources.getString(R.string.VehicleStatus_Battery_At_End_Of_Charge)
                            } else ""
                        } else ""
                    }
                    else -> {
                        ""
                    }
                }
            }
        }

    /**
     * All three attributes must be non-null, and only the UTC time's value is checked. The other
     * two need only the attribute itself.
     */
    private val hasDepartureTime: Boolean
        get() = vehicle?.departuretime != null && vehicle?.departureProfile != null && vehicle?.departureTimeUtc?.value != null

    /**
     * True only for a valid, non-null charging power above zero, e.g. 7.4 kW gives true and 0.0
     * gives false.
     */
    private val isChargingPowerPositive: Boolean
        get() {
            val chargingPowerAttr = vehicle?.batteryChargingPower
            return chargingPowerAttr?.isValidAndNotNull == true && chargingPowerAttr.value > 0
        }

    /**
     * Requires a departure profile and a charging status to be present and the assist status to
     * differ from DRIVE_ON_SOC_VALID. The result is then true only while charging or in a charge
     * break; the status validity is not checked.
     */
    private fun evRangeAssistActive(): Boolean {
        if (vehicle?.departureProfile != null && vehicle?.electricChargingStatus != null &&
            evRangeAssistStatus != EvRangeAssistStatus.DRIVE_ON_SOC_VALID) {
            val status = vehicle?.electricChargingStatus?.value

            return status == ElectricChargingStatus.VEHICLE_CHARGING || status === ElectricChargingStatus.CHARGE_BREAK
        }
        return false
    }

    /**
     * The primary chart always carries the current-status label and shows the electric charge
     * percent and the electric range.
     */
    private val primaryChart: DoughnutChartModel
        get() {
            val model = DoughnutChartModel()

            model.doughnutChartLabel = getLabelText(DoughnutChartLabel.CURRENT_STATUS)
            model.percent = electricChargePercent
            model.distanceString = electricRangeText
            // Both charts take their warning flag from the departure-time critical-charge
            // attribute.
            model.isWarning = criticalDepartureTimeSoc

            return model
        }

    private val electricChargePercent: Int
        get() = vehicle?.electricChargePercent?.returnValueIfValidAndNotNull() ?: 0

    /**
     * Only validity is checked here; the value itself is formatted later in getLabelText.
     */
    private val hasValidAggregatedEndOfChargeTime: Boolean
        get() = vehicle?.aggregatedEndOfChargeTime?.isValid == true

    /**
     * The first matching branch wins. VALID assist beats every departure setting, and a departure
     * profile beats the end-of-charge time.
     */
    private fun getDoughnutLabel(): DoughnutChartLabel {
        return when {
            evRangeAssistStatus == EvRangeAssistStatus.VALID -> DoughnutChartLabel.EQ_CONTINUE_DRIVING
            // A null profile also differs from NO_DEPARTURE, so a vehicle without this attribute
            // gets the departure-time label.
            departureProfileMMABE != DepartureProfileMMABE.NO_DEPARTURE -> DoughnutChartLabel.AT_DEPARTURE_TIME
            hasValidAggregatedEndOfChargeTime -> DoughnutChartLabel.BATTERY_CHARGING_END_TIME_WITH_TIME
            else -> DoughnutChartLabel.BATTERY_CHARGING_END_TIME_NO_DATA
        }
    }

    /**
     * The end-of-charge label inserts either the no-time placeholder or the aggregated end time,
     * formatted as minutes after midnight.
     */
    private fun getLabelText(label: DoughnutChartLabel): String {
        return when (label) {
            DoughnutChartLabel.EQ_CONTINUE_DRIVING -> AppResources.getString(R.string.EQ_Continue_Driving)
            DoughnutChartLabel.AT_DEPARTURE_TIME -> AppResources.getString(R.string.VehicleStatus_At_Departuretime)
            DoughnutChartLabel.BATTERY_CHARGING_END_TIME_NO_DATA -> AppResources.getString(R.string.VehicleStatus_Battery_Charge_End_Time,
                    AppResources.getString(R.string.Global_NoTime))
            DoughnutChartLabel.BATTERY_CHARGING_END_TIME_WITH_TIME -> AppResources.getString(R.string.VehicleStatus_Battery_Charge_End_Time,
                    formatMinutesOfDay(vehicle?.aggregatedEndOfChargeTime?.value))
            // Any label without its own branch falls to the no-data text in the else branch below.
            DoughnutChartLabel.CURRENT_STATUS, DoughnutChartLabel.JOURNEY_CONTINUES -> AppResources.getString(R.string.VehicleStatus_Battery_Current_Status)
            else -> AppResources.getString(R.string.Global_NoData)
        }
    }

    /**
     * The secondary chart switches its data source with the assist status so that it agrees with
     * the label chosen by getDoughnutLabel.
     */
    private val secondaryChart: DoughnutChartModel
        get() {
            val model = DoughnutChartModel()

            model.doughnutChartLabel = getLabelText(getDoughnutLabel())
            // With VALID assist the chart shows the drive-on charge and no distance. Otherwise it
            // shows the departure-time charge and the maximum range.
            model.percent = if (evRangeAssistStatus == EvRangeAssistStatus.VALID) evRangeAssistSoc else departureTimeSoc
            model.distanceString = if (evRangeAssistStatus == EvRangeAssistStatus.VALID) "" else maxRangeText
            model.isWarning = criticalDepartureTimeSoc

            return model
        }

    /**
     * The label and the value are joined with a colon and a line break so that the power appears
     * on a second line.
     */
    private val chargePowerText: String
        get() = AppResources.getString(R.string.VehicleStatus_Battery_Charge_Power) + ":\n" +
                chargePowerValue

    private val chargePowerValue: String
        get() {
            val chargePower = vehicle?.batteryChargingPower?.value
            // The value is rounded to one decimal in the device locale, e.g. 7.36 becomes "7.4",
            // or "7,4" where the locale uses a comma. A space and the kW abbreviation follow.
            return String.format(Locale.getDefault(), "%.1f", chargePower) +
                    " " + AppResources.getString(R.string.Units_Abbreviation_kW)
        }
}
