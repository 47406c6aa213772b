/*
 * Builds and refreshes the battery charging page of a vehicle status screen. It merges the stored
 * and freshly loaded user to pick the selected vehicle. It turns that vehicle's charging
 * attributes into a BatteryChargingViewV3Model through many small derived properties, and hands
 * the model to the listener. Feature flags loaded once per onStart gate the instant charge, max
 * SoC and day/night tariff controls. Command pollers supply the pending state for max SoC, instant
 * charge and departure time commands. onStart and onPause bracket the work: pollers, subscriptions
 * and the stale data monitor start in one and stop in the other.
 */
package com.ixtatia.mm.android.status.charging.presenter

import android.graphics.drawable.Drawable
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.RetrofitClientFactory
import com.ixtatia.mm.android.StaleDataMonitor
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute
import com.ixtatia.mm.android.configuration.json.Configuration
import com.ixtatia.mm.android.custom.view.BatteryStatus
import com.ixtatia.mm.android.custom.view.CutoutDrawable
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.GatewayRepository
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.user.CompositeDataStore
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.util.LinkoutUrlProvider
import com.ixtatia.mm.android.util.NetworkFailureToastHandler
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.util.isAttributeValid
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ChargingError
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.DepartureProfileMMABE
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.DepartureTimeStateMMABE
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ElectricChargingStatus
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.EvRangeAssistStatus
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ShowChargingErrorAndDemand
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract
import com.ixtatia.mm.android.vha.data.command.InstantChargingCommand
import com.ixtatia.mm.android.vha.data.command.MaxBatteryChargingCommand
import com.ixtatia.mm.android.vha.data.command.VehicleCommand
import com.ixtatia.mm.android.vha.data.json.InstantChargeMode
import com.ixtatia.mm.android.vha.data.json.InstantChargePostBody
import com.ixtatia.mm.android.vha.data.json.MaxSocPostBody
import com.ixtatia.mm.android.vha.polling.DepartureTimeOnceCommandStatePoller
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller
import com.ixtatia.mm.android.vha.polling.InstantChargeCommandStatePoller
import com.ixtatia.mm.android.vha.polling.MaxBatteryCommandStatePoller
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import org.pmw.tinylog.Logger
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func3

/**
 * Presenter for the charging page; it passes no first argument to the base presenter, only the
 * listener that receives every rebuilt view model and error page intent.
 */
class BatteryChargingV3Presenter(listener : IBatteryChargingV3Listener) :
    BasePresenter<IBatteryChargingV3Listener>(null, listener) {

    /**
     * These injected fields must be set before the init blocks below run, because those blocks
     * read commandManager and compositeDataStore at construction time.
     */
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
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var retrofitClientFactory: RetrofitClientFactory
    @Inject
    lateinit var measurementProvider: MeasurementProvider
    @Inject
    lateinit var commandManager: IVehicleCommandContract.ICommandManager
    @Inject
    lateinit var gatewayRepository: GatewayRepository

    /**
     * Kept so subscribeToUserUpdates can tell whether a live user subscription already exists and
     * skip creating a second one.
     */
    private var userSubscription: Subscription? = null
    /**
     * Selected vehicle of the latest user emission; every derived property below reads it and
     * falls back to empty or no-data text while it is null.
     */
    private var vehicle: CompositeVehicle? = null
    /**
     * Last model handed to the listener, compared with the next one to decide whether the view
     * should animate.
     */
    private var viewModel: BatteryChargingViewV3Model? = null
    private var maxBatteryPoller: MaxBatteryCommandStatePoller
    private var departureTimeOncePoller: DepartureTimeOnceCommandStatePoller
    private val departureTimeWeeklyPoller: DepartureTimeWeeklyCommandStatePoller
    private var instantChargePoller: InstantChargeCommandStatePoller
    private var linkoutUrl = ""
    /**
     * The three flags stay false until applyFeatureStatus runs, so the gated controls start
     * disabled.
     */
    private var instantChargeEnabled = false
    private var maxSocConfigEnabled = false
    private var dayNightTariffEnabled = false

    /**
     * Pollers are fetched from the command manager before the second init block runs, because that
     * block unpauses two of them.
     */
    init {
        maxBatteryPoller = commandManager.getPoller(MaxBatteryCommandStatePoller::class.java) as MaxBatteryCommandStatePoller
        instantChargePoller = commandManager.getPoller(InstantChargeCommandStatePoller::class.java) as InstantChargeCommandStatePoller
        departureTimeOncePoller = commandManager.getPoller(DepartureTimeOnceCommandStatePoller::class.java) as DepartureTimeOnceCommandStatePoller
        departureTimeWeeklyPoller = commandManager.getPoller(DepartureTimeWeeklyCommandStatePoller::class.java) as DepartureTimeWeeklyCommandStatePoller
    }

    init {
        checkUserAndStartPollers()
    }

    override fun inject() {
        OscarApplication.getInstance().appComponent.inject(this)
    }

    /**
     * Unpauses only the max battery and instant charge pollers, and only when the data store has a
     * recent user; otherwise it logs and leaves them as they are.
     */
    private fun checkUserAndStartPollers() {
        val user = compositeDataStore.getMostRecentUserIfNotNull()
        if (user == null) {
            Logger.error("compositeDataStore or getMostRecentUserIfNotNull() is null!")
        } else {
            maxBatteryPoller.setPaused(false)
            instantChargePoller.setPaused(false)
        }
    }

    /**
     * Returns an empty string when the vehicle, its departure time attribute or that attribute's
     * value is missing.
     */
    private fun formatDepartureTime(): String {
        val departuretime = vehicle?.departuretime
        return if (departuretime != null && departuretime.value != null)
            formatMinutesFromMidnight(departuretime.value!!)
        else ""
    }

    /**
     * Converts minutes after midnight to milliseconds for TimeUtil, e.g. 450 minutes becomes
     * 27,000,000 ms; a null input yields an empty string.
     */
    private fun formatMinutesFromMidnight(minutes: Int?): String {
        return when (minutes) {
            null -> ""
            else -> TimeUtil.getTimeFromMidnight(TimeUnit.MILLISECONDS.convert(minutes.toLong(), TimeUnit.MINUTES), true, true)
        }
    }

    /**
     * Does nothing while an earlier subscription is still active, so repeated onStart calls do not
     * stack subscriptions.
     */
    fun subscribeToUserUpdates() {
        if (userSubscription != null && !userSubscription!!.isUnsubscribed()) {
            return
        }
        // Merges the most recent user with a fresh load, so the page can be rendered once per
        // emission; each emission replaces the vehicle and pushes a new model, and errors go to
        // the network failure toast handler.
        userSubscription = Observable.merge(compositeDataStore.getMostRecentUserIfNotNull(), compositeDataStore.loadUser())
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({ compositeUser ->
                this.vehicle = compositeUser.getSelectedVehicle()
                listener?.showChargingState(createViewModel())
            }, { throwable -> networkFailureToastHandler.call(throwable) })
        addSubscription(userSubscription)
    }

    /**
     * Snapshots the current vehicle, poller and feature-flag state into a new model, stores it as
     * the latest model and returns it; every render path in this presenter goes through here.
     */
    private fun createViewModel(): BatteryChargingViewV3Model {
        val isMaxSocCommandPending = vehicle != null && maxBatteryPoller.getPendingCommand(vehicle?.vin) != null
        // Missing or invalid attributes count as 0, so a maxSoc of 0 later marks max SoC as not
        // settable.
        val maxSoc = vehicle?.maxSoc?.returnValueIfValidAndNotNull() ?: 0
        val maxSocLowerLimit = (if (vehicle?.maxSocLowerLimit != null && vehicle?.maxSocLowerLimit!!.isValidAndNotNull) vehicle?.maxSocLowerLimit!!.value else 0)!!
        val currentSoc = vehicle?.electricChargePercent?.returnValueIfValidAndNotNull() ?: 0
        val isLimitPendingVal = vehicle?.maxSocLimitPending?.returnValueIfValidAndNotNull() ?: false
        // Max SoC is settable only with the feature activated, a non-zero maxSoc, a valid maxSoc
        // attribute and a status other than CHARGE_FAILURE; a null vehicle gives false.
        val maxSocSettable = maxSocConfigEnabled && vehicle?.let {
            return@let (maxSoc != 0 && it.electricChargingStatus?.value !== ElectricChargingStatus.CHARGE_FAILURE && it.maxSoc.isValid)
        } ?: false

        // Read once so the flags and model fields below agree; SHOW_ERROR_AND_DEMAND sets both the
        // error and the demand flag.
        val errorType = showChargingErrorAndDemand
        val showsErrorFlag = errorType === ShowChargingErrorAndDemand.SHOW_ONLY_ERROR || errorType == ShowChargingErrorAndDemand.SHOW_ERROR_AND_DEMAND
        val showsDemandFlag = errorType === ShowChargingErrorAndDemand.SHOW_ONLY_DEMAND || errorType == ShowChargingErrorAndDemand.SHOW_ERROR_AND_DEMAND
        // Instant charge is offered only when neither an instant charge command nor a max SoC
        // limit is pending, e.g. a pending limit alone makes this false.
        val needInstantCharge = !instantChargeStatus && !isLimitPendingVal

        // Inside apply, bare names resolve to model fields before presenter properties, so fields
        // set earlier in the block, such as isMaxSocPending, are read back further down.
        val viewModel =  BatteryChargingViewV3Model().apply {
            electricChargingStatus = vehicle?.electricChargingStatus?.value
            chargingStatusText = chargingStatus
            chargingStatusColor = vehicleColor
            chargingPowerText = chargingPower
            notificationUrl = linkoutUrlProvider.getNotificationUrl()
            chargingErrorText = chargingErrorMessage
            chargingErrorAndDemand = errorType
            isStationErrorVisible = isStationError
            // Blank or missing VINs are stored as an empty string rather than null.
            vin = if (Strings.isNullOrEmpty(vehicle?.vin)) "" else vehicle?.vin!!
            isDepartureTimePending = departureTimeActive
            batteryState = batteryStatus
            stateOfCharge = currentSoc
            chargingStationIconRes = chargingStationIcon
            arrowsIconRes = if (errorType === ShowChargingErrorAndDemand.SHOW_ONLY_ERROR)
                R.drawable.ic_battery_leafpage_arrows_warning
            else
                R.drawable.ic_battery_leafpage_arrows
            // Arrows show for an error-only state or while the vehicle is charging with power
            // above zero.
            isArrowsVisible = errorType === ShowChargingErrorAndDemand.SHOW_ONLY_ERROR || isVehicleChargingWithPower
            isOnlyErrorShown = errorType === ShowChargingErrorAndDemand.SHOW_ONLY_ERROR
            isErrorVisible = showsErrorFlag
            isDemandVisible = showsDemandFlag
            isDemandButtonVisible = showsDemandFlag
            isChargingWithPower = isVehicleChargingWithPower
            batteryDrawable = icon
            maxSocMinimum = maxSocLowerLimit
            maxSocValue = maxSoc
            // controls are dimmed while a command is pending or the battery status is critical
            instantChargeAlpha = if (!isLimitPendingVal && !instantChargeStatus && !batteryCritical) 1.0f else 0.4f
            maxSocAlpha = if (isLimitPendingVal || batteryCritical) 0.4f else 1.0f
            isMaxSocPending = isLimitPendingVal
            isInstantChargePending = instantChargeStatus
            isBatteryCritical = batteryCritical
            isInstantChargeEnabled = instantChargeEnabled
            // the vehicle reports instant charging through its range assist status
            isInstantChargeOn = vehicle?.evRangeAssistStatus?.value == EvRangeAssistStatus.INSTANTCHARGING
            isInstantChargeAvailable = needInstantCharge
            isInstantChargeCommandRunning = isPreviousCommandPending
            departureTitle = departureText
            departureTime = departureTimeText
            endOfCharge = endOfChargeData
            // Combines percent and range text, e.g. 80 and a formatted range give "80 % |
            // <range>"; either part becomes no-data text when its attribute is invalid.
            rangeText = "$currentChargingPercent % | $chargeRangeText"
            // isMaxSocPending here is the model field set a few lines above from
            // isLimitPendingVal, so a pending limit makes max SoC non-editable.
            isMaxSocEditable = maxSocSettable && !isMaxSocPending
            // In progress means settable and the max battery poller holds a command for this VIN,
            // which differs from the limit-pending attribute used above.
            isMaxSocInProgress = maxSocSettable && isMaxSocCommandPending
            // Capitalizes the resource string and appends the value, e.g. maxSoc 80 gives
            // "<string> 80 %".
            maxSocText = "${AppResources.getString(R.string.Ev_Emsp_General_Max).capitalize()} $maxSoc %"
            isDayNightTariffEnabled = dayNightTariffEnabled
        }
        // animate only when the displayed charging state differs from the previous model
        this.viewModel?.let { previous ->
            viewModel.animateChanges = !(previous.electricChargingStatus == viewModel.electricChargingStatus
                    && previous.stateOfCharge == viewModel.stateOfCharge
                    && previous.maxSocValue == viewModel.maxSocValue)
        }
        this.viewModel = viewModel
        return viewModel
    }

    /**
     * Builds the battery drawable fresh on every read; any error or demand flag takes priority
     * over the charging status.
     */
    private val icon: Drawable
        get(){
            val warningIcon = AppResources.getDrawable(R.drawable.state_vehicle_charging_error_horizontal)
            val allWarningIcon = AppResources.getDrawable(R.drawable.ic_battery_leafpage_battery_error_all)
            val warningOutlineIcon = AppResources.getDrawable(R.drawable.ic_battery_leafpage_battery_error_outline)
            val vehicleChargingIcon = AppResources.getDrawable(R.drawable.state_vehicle_charging_horizontal)
            val allgreenIcon = AppResources.getDrawable(R.drawable.ic_battery_leafpage_battery_lightning_charging_all)
            val outlineGreenIcon = AppResources.getDrawable(R.drawable.ic_battery_leafpage_battery_lightning_charging_outline)
            val chargeBreakIcon = AppResources.getDrawable(R.drawable.state_charge_cable_unplugged_horizontal)
            val chargeBreakAllIcon = AppResources.getDrawable(R.drawable.ic_battery_leafpage_battery_break_all)
            val chargeBreakOutlineIcon = AppResources.getDrawable(R.drawable.ic_battery_leafpage_battery_break_outline)

            return if (this.showChargingErrorAndDemand != null) {
                // A station error shows the unplugged drawable, and every other error or demand
                // case shows the warning cutout.
                if (isStationError) {
                    AppResources.getDrawable(R.drawable.state_charge_cable_unplugged_horizontal)
                } else {
                    return CutoutDrawable(warningIcon, allWarningIcon, warningOutlineIcon, true)
                }
            } else {
                // Charging, charge break and failure use cutout drawables; end of charge uses the
                // plain charging drawable; any other or missing status falls back to the unplugged
                // drawable.
                when (vehicle?.electricChargingStatus?.value) {
                    ElectricChargingStatus.VEHICLE_CHARGING -> return CutoutDrawable(vehicleChargingIcon, allgreenIcon, outlineGreenIcon, true)
                    ElectricChargingStatus.END_OF_CHARGE -> return vehicleChargingIcon
                    ElectricChargingStatus.CHARGE_BREAK -> return CutoutDrawable(chargeBreakIcon, chargeBreakAllIcon, chargeBreakOutlineIcon, true)
                    ElectricChargingStatus.CHARGE_FAILURE -> return CutoutDrawable(warningIcon, allWarningIcon, warningOutlineIcon, true)
                    else -> return AppResources.getDrawable(R.drawable.state_charge_cable_unplugged_horizontal)
                }
            }
        }

    /**
     * Yields the vehicle's error/demand value only when both the value and its attribute status
     * exist and the status is not NOT_AVAILABLE; otherwise null, which the rest of the presenter
     * treats as no error or demand.
     */
    private val showChargingErrorAndDemand: ShowChargingErrorAndDemand?
        get() {
            if (vehicle != null && vehicle!!.showChargingErrorAndDemand != null) {
                val chargingErrorAndDemand: ShowChargingErrorAndDemand? = vehicle?.showChargingErrorAndDemand?.value
                val attributeStatus: VehicleAttribute.VehicleAttributeStatus? = if (vehicle?.showChargingErrorAndDemand != null)
                    vehicle?.showChargingErrorAndDemand?.status
                else
                    null
                return if (chargingErrorAndDemand != null && attributeStatus != null && attributeStatus != VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE)
                    chargingErrorAndDemand
                else
                    null
            } else {
                return null
            }
        }

    /**
     * Maps four known charging errors to messages, and any other error to an empty string; the
     * message is used only when the error attribute is present, non-null and valid.
     */
    private val chargingErrorMessage: String
        get(){
            val message = when (vehicle?.chargingErrorDetails?.value) {
                ChargingError.STATION_ERROR -> AppResources.getString(R.string.charging_error_message_charging_station_error)
                ChargingError.CHANGE_WAY_OF_CHARGING -> AppResources.getString(R.string.charging_error_message_change_way_of_charging)
                ChargingError.CABLE_UNLOCKING_NOT_POSSIBLE -> AppResources.getString(R.string.charging_error_message_charging_error_cable_unlocking_not_possible)
                ChargingError.WAY_OF_CHARGING_TEMPORARILY_NOT_AVAILABLE -> AppResources.getString(R.string.charging_error_message_way_of_charging_temporarly_not_available)
                else -> ""
            }
            return if (vehicle != null && vehicle!!.chargingErrorDetails != null && vehicle!!.chargingErrorDetails.value != null && vehicle!!.chargingErrorDetails.isValid) message!! else ""
        }

    private val departureProfile: DepartureProfileMMABE?
        get() = vehicle?.departureProfileMMABE?.value

    /**
     * Weekly departure profiles use the next-departure label; every other profile, including null,
     * uses the plain departure label.
     */
    private val departureText: String
        get() =  if (vehicle?.departureProfileMMABE?.value === DepartureProfileMMABE.WEEKLY_DEPARTURE)
            AppResources.getString(R.string.VehicleStatus_Battery_Next_Departure_Time)
        else AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time)
    
    /**
     * VALUE_WITH_DAY prefixes the weekday, e.g. "<weekday> <time>"; VALUE_WITHOUT_DAY shows the
     * time only; UNKNOWN and SETTING show their own strings; anything else is empty.
     */
    private val departureTimeText: String
        get() =  if (vehicle?.departureTimeStateMMABE?.value === DepartureTimeStateMMABE.VALUE_WITH_DAY)  departureWeekdayText +" "+ formatDepartureTime()
        else if (vehicle?.departureTimeStateMMABE?.value === DepartureTimeStateMMABE.VALUE_WITHOUT_DAY) formatDepartureTime()
        else if (vehicle?.departureTimeStateMMABE?.value === DepartureTimeStateMMABE.UNKNOWN) AppResources.getString(R.string.TirePressure_Title_Substring_StatusUnknown)
        else if (vehicle?.departureTimeStateMMABE?.value === DepartureTimeStateMMABE.SETTING) AppResources.getString(R.string.DepartureTime_Setting)
        else ""

    /**
     * Short weekday text from TimeUtil, or an empty string when the weekday attribute or its value
     * is missing.
     */
    private val departureWeekdayText: String
        get() = if (vehicle != null && vehicle!!.departureTimeWeekday != null && vehicle!!.departureTimeWeekday.value != null)
            TimeUtil.getShortWeekdays(vehicle!!.departureTimeWeekday.value)
        else
            ""

    /**
     * Range assist takes priority when its status is VALID, e.g. a state of charge of 30 against a
     * drive-on SoC of 40 gives the continue-journey title with the fourth argument false, and 45
     * gives the can-be-continued title with it true. If either SoC value is missing, both checks
     * are false and the charging-status branches decide.
     */
    private val endOfChargeData : EndOfChargeContainerData
        get() =
       if(vehicle?.evRangeAssistStatus?.value == EvRangeAssistStatus.VALID && isSocBelowLimit){
            EndOfChargeContainerData(
                    AppResources.getString(R.string.EQ_Optimized_Navigation_continue_journey_standalone),
                    evRangeDriveOnTimeText,
                    true,
                    false,
                    "$evRangeDriveOnSocText %" )
        }
        else if(vehicle?.evRangeAssistStatus?.value == EvRangeAssistStatus.VALID && isSocAtOrAboveLimit){
            EndOfChargeContainerData(
                    AppResources.getString(R.string.EQ_Optimized_Navigation_journey_can_be_continued),
                    evRangeDriveOnTimeText,
                    true,
                    true,
                    "$evRangeDriveOnSocText %" )
        }
       else {
            // Only charging and charge break produce end-of-charge data; charging shows departure
            // SoC with max range, and charge break shows max range only.
            when (vehicle?.electricChargingStatus?.value) {
                ElectricChargingStatus.VEHICLE_CHARGING ->
                    when (departureProfile) {
                        // Without a departure, the end time comes from the aggregated
                        // end-of-charge minutes; with a single or weekly departure, the
                        // at-departure-time text is shown instead.
                        DepartureProfileMMABE.NO_DEPARTURE -> EndOfChargeContainerData(
                            AppResources.getString(R.string.VehicleStatus_Battery_End_Of_Charge),
                            formatMinutesFromMidnight(vehicle?.aggregatedEndOfChargeTime?.value),
                            true,
                            false,
                            "$departureSocText % | $maxRangeText"
                        )
                        DepartureProfileMMABE.SINGLE_DEPARTURE, DepartureProfileMMABE.WEEKLY_DEPARTURE ->
                            EndOfChargeContainerData(
                                AppResources.getString(R.string.VehicleStatus_Battery_End_Of_Charge),
                                AppResources.getString(R.string.VehicleStatus_At_Departuretime),
                                true,
                                false,
                                "$departureSocText % | $maxRangeText"
                            )
                        else -> EndOfChargeContainerData(
                            AppResources.getString(R.string.Global_NoData),
                            AppResources.getString(R.string.Global_NoData),
                            false,
                            false,
                            AppResources.getString(R.string.Global_NoData)
                        )
                    }
                ElectricChargingStatus.CHARGE_BREAK ->
                    when (departureProfile) {
                        DepartureProfileMMABE.NO_DEPARTURE -> EndOfChargeContainerData(
                            AppResources.getString(R.string.VehicleStatus_Battery_End_Of_Charge),
                            formatMinutesFromMidnight(vehicle?.aggregatedEndOfChargeTime?.value),
                            true,
                            false,
                            maxRangeText
                        )
                        DepartureProfileMMABE.SINGLE_DEPARTURE, DepartureProfileMMABE.WEEKLY_DEPARTURE ->
                            EndOfChargeContainerData(
                                AppResources.getString(R.string.VehicleStatus_Battery_End_Of_Charge),
                                AppResources.getString(R.string.VehicleStatus_At_Departuretime),
                                true,
                                false,
                                maxRangeText
                            )
                        else -> EndOfChargeContainerData(
                            AppResources.getString(R.string.Global_NoData),
                            AppResources.getString(R.string.Global_NoData),
                            false,
                            false,
                            AppResources.getString(R.string.Global_NoData)
                        )
                    }
                else -> EndOfChargeContainerData(
                    AppResources.getString(R.string.Global_NoData),
                    AppResources.getString(R.string.Global_NoData),
                    false,
                    false,
                    AppResources.getString(R.string.Global_NoData)
                )
            }
        }

    private val chargingStationIcon: Int
        get() = if (isStationError)
            R.drawable.ic_battery_leafpage_charging_station_warning
        else
            R.drawable.ic_battery_leafpage_charging_station

    /**
     * Charging and end of charge are mint, charge failure is red, and other statuses, invalid
     * attributes or a missing vehicle are white.
     */
    private val vehicleColor: Int
        get(){
            val electricChargingStatus = vehicle?.electricChargingStatus
            return  if (vehicle != null && electricChargingStatus != null &&
                electricChargingStatus.isAttributeValid()) {
                when {
                    electricChargingStatus.value === ElectricChargingStatus.VEHICLE_CHARGING ->
                        AppResources.getColor(R.color.mint)
                    electricChargingStatus.value === ElectricChargingStatus.END_OF_CHARGE ->
                        AppResources.getColor(R.color.mint)
                    electricChargingStatus.value === ElectricChargingStatus.CHARGE_FAILURE ->
                        AppResources.getColor(R.color.mainRed)
                    else -> AppResources.getColor(R.color.white)
                }
            } else {
                AppResources.getColor(R.color.white)
            }
        }

    /**
     * Maps each charging status to the matching BatteryStatus; a missing or invalid status counts
     * as cable unplugged.
     */
    private val batteryStatus: BatteryStatus
        get() {
            val status = vehicle?.electricChargingStatus?.returnValueIfValidAndNotNull()
            return if (status != null) {
                when (status) {
                    ElectricChargingStatus.VEHICLE_CHARGING -> BatteryStatus.VEHICLE_CHARGING
                    ElectricChargingStatus.END_OF_CHARGE -> BatteryStatus.END_OF_CHARGE
                    ElectricChargingStatus.CHARGE_BREAK-> BatteryStatus.CHARGE_BREAK
                    ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED-> BatteryStatus.CHARGE_CABLE_UNPLUGGED
                    ElectricChargingStatus.CHARGE_FAILURE-> BatteryStatus.CHARGE_FAILURE
                }
            } else {
                BatteryStatus.CHARGE_CABLE_UNPLUGGED
            }
        }

    /**
     * True only for a valid power value strictly above 0, so 0.0 kW reads as not charging with
     * power.
     */
    private val hasChargingPower: Boolean
        get(){
            return if (vehicle?.batteryChargingPower != null && vehicle?.batteryChargingPower!!.isValidAndNotNull &&
                vehicle?.batteryChargingPower!!.value!! > 0.0f) true
            else false
        }

    /**
     * An invalid status attribute shows no-data text, and so does a null vehicle, which falls
     * through to the else branch of the when.
     */
    private val chargingStatus: String
        get(){
            return if (vehicle != null && vehicle!!.electricChargingStatus != null && !vehicle!!.electricChargingStatus.isAttributeValid())
                AppResources.getString(R.string.Global_NoData)
            else{
                when (vehicle?.electricChargingStatus?.value) {
                    ElectricChargingStatus.VEHICLE_CHARGING -> AppResources.getString(R.string.VehicleStatus_Battery_Vehicle_Charging)
                    ElectricChargingStatus.END_OF_CHARGE -> AppResources.getString(R.string.VehicleStatus_Battery_End_Of_Charge)
                    ElectricChargingStatus.CHARGE_BREAK -> AppResources.getString(R.string.VehicleStatus_Battery_Charge_Break)
                    ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED -> AppResources.getString(R.string.VehicleStatus_Battery_Charge_Cable_Unplugged)
                    ElectricChargingStatus.CHARGE_FAILURE -> AppResources.getString(R.string.VehicleStatus_Battery_Charge_Failure)
                    else -> AppResources.getString(R.string.Global_NoData)
                }

            }
        }

    /**
     * Values below 10 keep one decimal in the default locale, e.g. 7.36 gives "7.4"; 10 and above
     * are rounded, e.g. 11.6 gives "12". The kW unit is appended.
     */
    private val chargingPower: String
        get(){
            return if (vehicle != null && vehicle!!.batteryChargingPower != null && vehicle!!.batteryChargingPower.value != null) {
                val powerValueInKw = vehicle!!.batteryChargingPower.value
                val power: String
                if (powerValueInKw < 10) {
                    power = String.format(Locale.getDefault(), "%.1f", powerValueInKw)
                } else {
                    power = powerValueInKw.roundToInt().toString()
                }

                "$power ${AppResources.getString(R.string.Units_Abbreviation_kW)}"
            } else {
                AppResources.getString(R.string.Global_NoData)
            }
        }

    private val departureSocText: String
        get(){
            return if (vehicle?.departureTimeSoc != null && vehicle?.departureTimeSoc!!.isValidAndNotNull) vehicle?.departureTimeSoc?.value.toString()
            else AppResources.getString(R.string.Global_NoData)
        }

    private val currentChargingPercent: String
        get(){
            return if (vehicle?.electricChargePercent != null && vehicle?.electricChargePercent!!.isValidAndNotNull) vehicle?.electricChargePercent?.value.toString()
            else AppResources.getString(R.string.Global_NoData)
        }

    /**
     * Converts the electric range into the user's distance unit before formatting; an invalid
     * attribute gives no-data text.
     */
    private val chargeRangeText: String?
        get(){
            return  if (vehicle != null && vehicle!!.electricRange != null && vehicle!!.electricRange.isValid)
                measurementProvider.formatDistance(ValueWithDistance.convert(vehicle?.electricRange, unitProvider.getDistanceUnit()), false)
            else AppResources.getString(R.string.Global_NoData)
        }

    private val maxRangeText: String
        get(){
            return  if (vehicle != null && vehicle!!.maxRange != null && vehicle!!.maxRange.isValid)
                measurementProvider.formatDistance(ValueWithDistance.convert(vehicle?.maxRange, unitProvider.getDistanceUnit()), false)
            else AppResources.getString(R.string.Global_NoData)
        }

    /**
     * True while the instant charge poller holds a command for this VIN. isPreviousCommandPending
     * uses the same condition.
     */
    private val instantChargeStatus: Boolean
        get() = vehicle != null && instantChargePoller.getPendingCommand(vehicle?.vin) != null


    /**
     * Station error requires an error-only state whose error detail is STATION_ERROR;
     * error-and-demand states never count.
     */
    private val isStationError: Boolean
        get() = showChargingErrorAndDemand == ShowChargingErrorAndDemand.SHOW_ONLY_ERROR && vehicle?.chargingErrorDetails?.value === ChargingError.STATION_ERROR


    /**
     * True only for a valid battery status attribute whose value equals 2; critical status dims
     * both the instant charge and max SoC controls.
     */
    private val batteryCritical: Boolean
        get() = vehicle?.batteryStatus != null && vehicle!!.batteryStatus!!.isValidAndNotNull && vehicle!!.batteryStatus!!.value == 2


    /**
     * Pending departure time commands of either poller mark departure time as pending, even though
     * onStart does not unpause these two pollers.
     */
    private val departureTimeActive: Boolean
        get() = isDepartureTimeOnceActive || isDepartureTimeWeeklyActive


    private val isDepartureTimeOnceActive: Boolean
        get() = vehicle != null && departureTimeOncePoller.getPendingCommand(vehicle?.vin) != null

    private val isDepartureTimeWeeklyActive : Boolean
        get() = vehicle != null && departureTimeWeeklyPoller.getPendingCommand(vehicle?.vin) != null

    /**
     * Returns false when either value is missing, so it and isSocAtOrAboveLimit can both be false
     * but never both true.
     */
    private val isSocBelowLimit: Boolean
        get() {
            val currentSoc = vehicle?.stateOfChargePercent?.value ?: return false
            val driveOnLimit = vehicle?.evRangeAssistDriveOnSoc?.value ?: return false
            return currentSoc < driveOnLimit
        }

    private val isSocAtOrAboveLimit: Boolean
        get() {
            val currentSoc = vehicle?.stateOfChargePercent?.value ?: return false
            val driveOnLimit = vehicle?.evRangeAssistDriveOnSoc?.value ?: return false
            return currentSoc >= driveOnLimit
        }

    /**
     * Formats the drive-on timestamp in UTC through TimeUtil, or shows no-data text when the
     * attribute is invalid.
     */
    private val evRangeDriveOnTimeText: String
        get(){
            val driveOnTime = vehicle?.evRangeAssistDriveOnTime
            return if (driveOnTime != null && driveOnTime.isValidAndNotNull)
                TimeUtil.formatTimeStampWitUTCTimeZone(driveOnTime.value)
            else AppResources.getString(R.string.Global_NoData)
        }

    private val evRangeDriveOnSocText: String
        get(){
            val driveOnSoc = vehicle?.evRangeAssistDriveOnSoc
            return if (driveOnSoc != null && driveOnSoc.isValidAndNotNull) driveOnSoc.value.toString()
            else AppResources.getString(R.string.Global_NoData)
        }

    private val isVehicleChargingWithPower: Boolean
        get() = vehicle?.electricChargingStatus?.value ===  ElectricChargingStatus.VEHICLE_CHARGING && hasChargingPower

    private val isPreviousCommandPending: Boolean
        get() = vehicle != null && instantChargePoller.getPendingCommand(vehicle?.vin) != null

    /**
     * Zips feature enablements, configuration and static vehicle data for the preference's current
     * VIN into one triple. Taking first() of enablements and converting with toSingle means a
     * single result, so a source that completes empty or emits twice fails; failures are only
     * logged and the flags keep their previous values.
     */
    private fun loadFeatureStatus() {
        val featureData = Observable.zip(
            gatewayRepository.getFeatureEnablements(appPreferences.currentVin).first(), retrofitClientFactory.configurationRepository.getConfiguration(appPreferences.currentVin),
            gatewayRepository.getStaticVehicleData(appPreferences.currentVin),
            Func3<List<FeatureEnablement>, Configuration, StaticVehicleData, Triple<List<FeatureEnablement>, Configuration?, StaticVehicleData?>> { featureEnablementsList, configuration, staticVehicleData ->
                Triple(
                    featureEnablementsList,
                    configuration,
                    staticVehicleData
                )
            })
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .toSingle()


        addSubscription(
            featureData
                .subscribe(Action1 { triple ->
                    applyFeatureStatus(triple.first, triple.second, triple.third) }, Action1<Throwable> { Logger.error(it) }))
    }


    /**
     * Sets the three feature flags and the linkout URL, then renders; day/night tariff also needs
     * static data that reports support, so missing static data leaves it false.
     */
    private fun applyFeatureStatus(
        featureEnablements: List<FeatureEnablement>,
        configuration: Configuration?,
        staticVehicleData: StaticVehicleData?
    ) {
        instantChargeEnabled =
            FeatureStatusUtil.getEnablement(featureEnablements,
                Feature.FeatureName.INSTANT_CHARGE_PROGRAM.name) === Enablement.ACTIVATED
        maxSocConfigEnabled =
            FeatureStatusUtil.getEnablement(featureEnablements,
                Feature.FeatureName.MAXSOC_CONFIGURATION.name) === Enablement.ACTIVATED
        dayNightTariffEnabled = (staticVehicleData?.supportsDayNightTariff == true)
                && FeatureStatusUtil.getEnablement(
            featureEnablements,
            Feature.FeatureName.DAYNIGHT_TARIFF_LINKOUT_TOGGLE.name
        ) === Enablement.ACTIVATED
        linkoutUrl = linkoutUrlProvider.getDepartureTimeSPALinkout(configuration)
        listener.showChargingState(createViewModel())
    }

    /**
     * Order matters: pollers are unpaused before the user subscription renders, so their pending
     * states are read from running pollers, and feature status re-renders once it arrives.
     */
    fun onStart() {
        // onPause paused the pollers; they poll again while the page is shown
        checkUserAndStartPollers()
        subscribeToUserUpdates()
        loadFeatureStatus()
        startStaleDataMonitor()
    }


    private fun startStaleDataMonitor() {
        staleDataMonitor.startMonitoring("FuelBatteryActivity")
    }

    private fun stopStaleDataMonitor() {
        staleDataMonitor.stopMonitoring()
    }

    /**
     * Calls the base class release directly, bypassing any override in this class.
     */
    fun releaseBaseResources() {
        super.releaseResources()
    }

    /**
     * Only the max battery and instant charge pollers are paused here, matching the ones unpaused
     * at construction and in onStart.
     */
    fun onPause() {
        maxBatteryPoller.setPaused(true)
        instantChargePoller.setPaused(true)
        releaseBaseResources()
        stopStaleDataMonitor()
        releaseResources()
    }

//  Commands Calls
    fun sendInstantChargeCommand(instantChargeMode: Boolean) {

        val command: InstantChargingCommand
        command = if(instantChargeMode)
            InstantChargingCommand(InstantChargePostBody(InstantChargeMode.INSTANT_CHARGE_PROGRAM))
        else
            InstantChargingCommand(InstantChargePostBody(InstantChargeMode.DEFAULT_CHARGE_PROGRAM))

        // The command targets the VIN from preferences, while pending lookups use the selected
        // vehicle's VIN.
        command.setVin(appPreferences.currentVin)
        // Success re-renders so the poller's pending state shows up; failure opens the command's
        // error page with no errorFrom value.
        addSubscription(commandManager.executeCommand(command)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(Action1<Any?> { listener?.showChargingState(createViewModel()) }, Action1<Throwable> { showCommandError(command, null) }))
    }

    fun sendMaxSocCommand(maxSoc: Int) {
        // Sends the requested max SoC for the preference's current VIN; success re-renders and
        // failure opens the error page, as for instant charge.
        val chargingCommand = MaxBatteryChargingCommand(MaxSocPostBody(maxSoc), false)
        chargingCommand.setVin(appPreferences.currentVin)
        addSubscription(commandManager.executeCommand(chargingCommand)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(Action1<Any?> { listener?.showChargingState(createViewModel()) }, Action1<Throwable> { showCommandError(chargingCommand, null) }))
    }

    /**
     * Asks the command for its error page intent and passes it to the listener; nothing happens
     * when no listener is attached.
     */
    private fun showCommandError(command: VehicleCommand, errorFrom: Int?) {
        if (listener != null) {
            listener?.startErrorLeafpageActivity(command.getErrorLeafIntent(context, errorFrom))
        }
    }

    companion object
}
