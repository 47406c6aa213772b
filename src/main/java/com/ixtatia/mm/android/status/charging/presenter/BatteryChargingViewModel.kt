package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.custom.view.BatteryStatus
import com.ixtatia.mm.android.status.charging.DoughnutChartModel
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.DepartureProfileMMABE
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.EvRangeAssistStatus

/**
 * What the V2 charging page shows, as BatteryChargingPresenter builds it. The presenter fills the
 * properties; the page reads the read-only ones below, each of which shows one of them.
 */
class BatteryChargingViewModel {

    /** True while a departure time command for the vehicle is running. */
    var isDepartureTimePending: Boolean = false

    /** True while a max battery (max SoC) command for the vehicle is running. */
    var isMaxBatteryActive: Boolean = false
    var baseUrl: String? = null
    var spaLinkoutUrl: String? = null
    var statusColor: Int = 0
    var statusIcon: Int = 0
    var batteryStatus: BatteryStatus = BatteryStatus.CHARGE_CABLE_UNPLUGGED
    var stateOfChargePercent: Int = 0
    var isStopAllowed: Boolean = false
    var vin: String? = null
    var departureProfileText: String? = null
    var departureModeText: String? = null
    var evRangeAssistTime: String = ""
    var isCriticalSoc: Boolean = false
    var departureStateText: String? = null
    var electricChargePercent: Int = 0
    var departureProfileMMABE: DepartureProfileMMABE? = null
    var hasDepartureTime: Boolean = false
    var isChargingPowerPositive: Boolean = false
    var chargePowerText: String? = null
    var departureTimeSoc: Int? = null
    var maxRangeText: String? = null
    var evRangeAssistStatus: EvRangeAssistStatus? = null
    var isEvRangeAssistActive: Boolean = false
    var electricRangeText: String? = null
    var departureStatusText: String? = null
    var departureTimeUtc: String? = null
    var primaryChart: DoughnutChartModel = DoughnutChartModel()
    var secondaryChart: DoughnutChartModel = DoughnutChartModel()

    /** The maximum state of charge; the presenter has no source for it, so the bar stays hidden. */
    var maxSoc: Int = 0
    var isMaxSocAvailable: Boolean = false

    private var statusText: String? = null

    fun setStatusText(statusText: String?) {
        this.statusText = statusText
    }

    val chargingStatusText: String?
        get() = statusText

    val chargingStatusTextColor: Int
        get() = statusColor

    /** The vehicle the settings and departure pages are opened for (the command page's vehicle id). */
    val vehicleId: String?
        get() = vin

    /** The page the settings link and the departure time open: the departure time settings. */
    val settingsCommand: String?
        get() = spaLinkoutUrl

    val departureCommand: String?
        get() = spaLinkoutUrl

    val batteryState: BatteryStatus
        get() = batteryStatus

    val batteryProgress: Int
        get() = stateOfChargePercent

    val isMaxSocLoading: Boolean
        get() = isMaxBatteryActive

    val isDepartureTimeLoading: Boolean
        get() = isDepartureTimePending

    val departureTitle: String?
        get() = departureProfileText

    val departureTime: String?
        get() = departureStateText

    val currentStatusChartModel: DoughnutChartModel
        get() = primaryChart

    val isCurrentStatusCritical: Boolean
        get() = isCriticalSoc

    val isDepartureStatusVisible: Boolean
        get() = hasDepartureTime

    val departureStatusChartModel: DoughnutChartModel
        get() = secondaryChart

    val isChargingPowerVisible: Boolean
        get() = isChargingPowerPositive

    val chargingPowerText: String?
        get() = chargePowerText

    val evRangeAssistDriveOnTime: String
        get() = evRangeAssistTime
}
