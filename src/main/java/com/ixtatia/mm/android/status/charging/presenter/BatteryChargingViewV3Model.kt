package com.ixtatia.mm.android.status.charging.presenter

import android.graphics.drawable.Drawable
import com.ixtatia.mm.android.custom.view.BatteryStatus
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ElectricChargingStatus
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.ShowChargingErrorAndDemand

/**
 * What the V3 charging page shows, as BatteryChargingV3Presenter builds it. The presenter fills the
 * properties; the page reads them through the functions below, which combine them into what each
 * control needs.
 */
class BatteryChargingViewV3Model {

    var electricChargingStatus: ElectricChargingStatus? = null
    var chargingStatusText: String? = null
    var chargingStatusColor: Int = 0
    var chargingPowerText: String? = null
    var notificationUrl: String? = null
    var chargingErrorText: String? = null
    var chargingErrorAndDemand: ShowChargingErrorAndDemand? = null
    var isStationErrorVisible: Boolean = false
    var vin: String = ""
    var isDepartureTimePending: Boolean = false
    var batteryState: BatteryStatus? = null
    var stateOfCharge: Int = 0
    var chargingStationIconRes: Int = 0
    var arrowsIconRes: Int = 0
    var isArrowsVisible: Boolean = false
    var isOnlyErrorShown: Boolean = false
    var isErrorVisible: Boolean = false
    var isDemandVisible: Boolean = false
    var isDemandButtonVisible: Boolean = false
    var isChargingWithPower: Boolean = false
    var batteryDrawable: Drawable? = null
    var maxSocMinimum: Int = 0
    var maxSocValue: Int = 0
    var instantChargeAlpha: Float = 1.0f
    var maxSocAlpha: Float = 1.0f
    var isMaxSocPending: Boolean = false
    var isInstantChargePending: Boolean = false
    var isBatteryCritical: Boolean = false
    var isInstantChargeEnabled: Boolean = false
    var isInstantChargeAvailable: Boolean = false
    var isInstantChargeCommandRunning: Boolean = false
    var isInstantChargeOn: Boolean = false
    var departureTitle: String? = null
    var departureTime: String? = null
    var endOfCharge: EndOfChargeContainerData? = null
    var rangeText: String? = null
    var isMaxSocEditable: Boolean = false
    var isMaxSocInProgress: Boolean = false
    var maxSocText: String? = null
    var isDayNightTariffEnabled: Boolean = false

    /** True when the status, the state of charge or the max SoC changed since the last model. */
    var animateChanges: Boolean = false

    /** The error and demand state, or null while there is no charging error. */
    fun chargingError(): ShowChargingErrorAndDemand? =
            if (isErrorVisible || isDemandVisible) chargingErrorAndDemand else null

    fun chargingErrorMessage(): String? = chargingErrorText

    fun showChargingErrorMessage(): Boolean = isErrorVisible

    fun showChargingDemandMessage(): Boolean = isDemandVisible

    fun chargingStatus(): ElectricChargingStatus? = electricChargingStatus

    fun chargingStateText(): String? = chargingStatusText

    fun chargingStateTextColor(): Int = chargingStatusColor

    fun chargingPowerText(): String? = chargingPowerText

    fun isChargingPowerVisible(): Boolean = isChargingWithPower

    fun isChargingStationVisible(): Boolean = isStationErrorVisible || isChargingWithPower

    fun chargingStationImage(): Int = chargingStationIconRes

    fun batteryArrowsImage(): Int = arrowsIconRes

    fun isBatteryArrowsVisible(): Boolean = isArrowsVisible

    fun chargingValueText(): String? = rangeText

    fun batteryStatus(): BatteryStatus? = batteryState

    fun batteryDrawable(): Drawable? = batteryDrawable

    fun batteryDrawableColor(): Int = chargingStatusColor

    fun glowLevel(): Int = stateOfCharge

    fun isGlowActive(): Boolean = isChargingWithPower

    /** Controls are dimmed while a max SoC change is pending or the battery is critical. */
    fun contentAlpha(): Float = maxSocAlpha

    fun departureTimeTitle(): String? = departureTitle

    fun departureTimeLinkoutText(): String? = departureTime

    fun isDepartureTimeLoading(): Boolean = isDepartureTimePending

    fun endOfCharge(): EndOfChargeContainerData =
            endOfCharge ?: EndOfChargeContainerData(null, null, false, false, null)

    fun isInstantChargingVisible(): Boolean = isInstantChargeEnabled

    fun isInstantChargingLoading(): Boolean = isInstantChargePending

    fun isInstantChargingActive(): Boolean = isInstantChargeOn

    fun instantChargingAlpha(): Float = instantChargeAlpha

    fun isMaxSocLoading(): Boolean = isMaxSocInProgress

    fun isMaxSocVisible(): Boolean = isMaxSocEditable || isMaxSocPending

    fun maxSoc(): Int = maxSocValue

    fun minSoc(): Int = maxSocMinimum

    fun maxSocText(): String? = maxSocText

    /** Another command for the vehicle is still running. */
    fun isCommandBlocked(): Boolean = isInstantChargeCommandRunning || isMaxSocPending

    /** No service state of its own reaches this model: the controls are offered. */
    fun isServiceDeactivated(): Boolean = false

    fun isServiceUnavailable(): Boolean = false

    fun isDayNightChargingVisible(): Boolean = isDayNightTariffEnabled

    /** The day/night tariff page is a command page for the vehicle (its VIN) at the notification URL. */
    fun dayNightChargingCommandId(): String = vin

    fun dayNightChargingCommandName(): String = notificationUrl ?: ""
}
