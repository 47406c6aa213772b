/*
 * Builds the remote-engine entry of the vehicle status list from the vehicle's remote engine
 * status, remote-start end time and a battery value, with an optional poller supplying in-flight
 * start or stop state. Enablement and status depend on the lock phenotype passed to the base class
 * and on the battery value. The separate vehicle-rules phenotype only chooses which remote engine
 * screen a tap opens. getPollStatus ranks poller state above the stored engine value, and the
 * sub-header switches between poller text and a formatted end time according to getStatus.
 */
package com.ixtatia.mm.android.status.statusitems

import android.app.Activity
import android.view.View
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute
import com.ixtatia.mm.android.features.json.Phenotype
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.ServiceDialogFactory
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.RemoteEngineActivity
import com.ixtatia.mm.android.vha.RemoteEngineV2Activity
import com.ixtatia.mm.android.vha.polling.RemoteEngineCommandStatePoller
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller
import kotlin.jvm.JvmStatic
import org.pmw.tinylog.Logger

/**
 * Remote engine state, the end time and batteryState are read once in init, so later changes on the
 * vehicle are not reflected here.
 */
class EngineStatus(vehicle: CompositeVehicle, vehicleRulesPhenotype: Phenotype, lockPhenotype: Phenotype, remoteEngineCommandStatePoller: RemoteEngineCommandStatePoller?) : PollableStatusItem(vehicle, lockPhenotype) {

    /**
     * True only when the vehicle-rules phenotype is ACTIVATED; the tap action reads it to choose
     * RemoteEngineV2Activity over RemoteEngineActivity.
     */
    private val rulesActivated: Boolean
    /**
     * Starts as an INVALID placeholder with UNKNOWN status, as does the end time with 0, and is
     * replaced in init only by non-null vehicle values.
     */
    private var remoteEngineStatus: VehicleAttribute<DynamicVehicleData.RemoteEngineStatus>
    private var remoteStartEndTime: VehicleAttribute<Long>
    private var commandStatePoller: RemoteEngineCommandStatePoller? = remoteEngineCommandStatePoller
    /**
     * Taken once from getBatteryValue in init; isEnabled and getClickListener both compare it
     * against 2.
     */
    private val batteryState: Int

    /**
     * The no-data title follows the stored engine status through currentTitleResource, e.g. OFF
     * gives the engine-off string and UNKNOWN falls back to Global_NoData.
     */
    override fun getNoDataResId(): Int =
        currentTitleResource

    override fun getItemStatusText(): String =
        subHeader

    override fun getShortTitleResId(): Int =
        remoteEngineTitleResource

    override fun getIconRes(): Int =
        offIconResource

    override fun getActiveIconRes(): Int =
        onIconResource

    /**
     * Always the off drawable whatever the status; the on drawable comes only from
     * getActiveIconRes and getAlertIconResId.
     */
    override fun getIconResId(): Int =
        getIconRes()

    fun getDefaultIconRes(): Int =
        offIconResource

    val remoteEngineTitleResource: Int
        get() = getTitleResource()

    val offIconResource: Int
        get() = R.drawable.ic_res_off

    val onIconResource: Int
        get() = R.drawable.ic_res_on

    val isVehicleRulesActivated: Boolean
        get() = rulesActivated

    /**
     * The checks run in order. ACTIVATED with batteryState 2 gives the battery-critical dialog. Any
     * other phenotype gives the phenotype dialog. The vin is checked only after both.
     */
    override fun getClickListener(activity: Activity): View.OnClickListener? {
        if (phenotype == Phenotype.ACTIVATED && batteryState == 2) {

            return View.OnClickListener {
                ServiceDialogFactory().showErrorDialog(activity,
                        AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                        AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description))
            }
        } else if (phenotype != Phenotype.ACTIVATED) {

            return View.OnClickListener {
                ServiceDialogFactory().showPhenotypeDialog(phenotype, activity)
            }
        }

        // A null or empty vin is logged and leaves the item without a tap action.
        val vin = vehicle?.vin

        if (Strings.isNullOrEmpty(vin)) {
            Logger.error("vin is empty!")
            return null
        }

        // ClickHandlerFactory gets the phenotype, the current status and whether the attribute
        // status is anything but INVALID; the runnable opens the V2 screen when vehicle rules are
        // activated.
        return ClickHandlerFactory(activity, true, Runnable {
            if (isVehicleRulesActivated) {
                RemoteEngineV2Activity.start(activity, vehicle.vin)
            } else {
                RemoteEngineActivity.start(activity, vehicle.vin)
            }
        }).getListenerFor(phenotype, getStatus(), getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.INVALID)
    }

    val currentTitleResource: Int
        get() = getStatusTitleResource(remoteEngineStatus.value)

    val subHeader: String
        get() {
            val subHeader: String

            // While a start or stop is in flight the sub-header comes from the poller through
            // getTextForAttribute rather than from the end time.
            if (getStatus() == StatusItem.Status.IN_PROCESS_ENABLING || getStatus() == StatusItem.Status.IN_PROCESS_DISABLING) {
                subHeader = getTextForAttribute(commandStatePoller, remoteEngineStatus.status)
            } else {
                // Only RUNNING_FROM_REMOTESTART picks the running-until string; every other value,
                // OFF and UNKNOWN included, uses the plain running string, and both are formatted
                // with the end time text.
                val stringResource = getStatusText(
                    if (remoteEngineStatus.value == DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_REMOTESTART)
                        R.string.VehicleStatus_RemoteEngine_RunningUntil
                    else
                        R.string.VehicleStatus_RemoteEngine_Running
                )
                subHeader = String.format(stringResource, formatRemoteStartEndTime(remoteStartEndTime))
            }
            return subHeader
        }

    init {
        rulesActivated = vehicleRulesPhenotype == Phenotype.ACTIVATED
        this.remoteEngineStatus = VehicleAttribute(VehicleAttribute.VehicleAttributeStatus.INVALID, DynamicVehicleData.RemoteEngineStatus.UNKNOWN)
        this.remoteStartEndTime = VehicleAttribute(VehicleAttribute.VehicleAttributeStatus.INVALID, 0L)
        // Vehicle attributes are adopted only when present, and the end time also needs a non-null
        // value, so the stored end time always carries a value.
        if (vehicle.remoteEngineStatus != null) {
            this.remoteEngineStatus = vehicle.remoteEngineStatus
        }
        if (vehicle.remoteStartEndTime != null && vehicle.remoteStartEndTime.value != null) {
            this.remoteStartEndTime = vehicle.remoteStartEndTime
        }
        this.batteryState = getBatteryValue(vehicle)
        this.setValue(false, remoteEngineStatus.isValidAndNotNull())
    }

    /**
     * Maps the poller's feature state for this vin to a starting or stopping label; a missing or
     * any other state yields Global_NoData.
     */
    override fun getPollText(poller: VehicleCommandStatePoller): String {
        val state = poller.getFeatureState(vehicle.vin)

        if (state != null) {
            if (state == CompositeVehicle.FeatureState.ACTIVATING)
                return AppResources.getString(R.string.RemoteEngineStrategy_Starting)
            else if (state == CompositeVehicle.FeatureState.DEACTIVATING)
                return AppResources.getString(R.string.RemoteEngineStrategy_Stopping)
        }

        return AppResources.getString(R.string.Global_NoData)
    }

    override fun getStatus(): StatusItem.Status {
        // The unknown-message phenotype wins over disabled. Disabled covers batteryState 2 and any
        // phenotype other than ACTIVATED.
        if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
            return StatusItem.Status.UNKNOWN
        }

        if (!isEnabled) {
            return StatusItem.Status.DISABLED
        }

        // Reaching here means the phenotype is ACTIVATED and batteryState is not 2; the rest comes
        // from the poller and the engine attribute status.
        return getStatusForAttribute(commandStatePoller, remoteEngineStatus.status)
    }

    override fun hasDetails(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean =
        batteryState != 2 && phenotype == Phenotype.ACTIVATED

    /**
     * Unlike isEnabled this ignores batteryState but also needs the engine attribute to be valid.
     */
    override fun isDataValid(): Boolean {
        return phenotype == Phenotype.ACTIVATED && remoteEngineStatus.isValid
    }

    override fun getAlertIconResId(): Int =
        onIconResource

    /**
     * In-flight poller state outranks the stored engine value: with a null poller and
     * RUNNING_FROM_KEY the result is WARNING, while an ACTIVATING poller gives IN_PROCESS_ENABLING
     * even if the engine already runs. OFF, UNKNOWN or a null value give NORMAL.
     */
    override fun getPollStatus(poller: VehicleCommandStatePoller?): StatusItem.Status {
        var state: CompositeVehicle.FeatureState? = null
        if (poller != null) {
            state = poller.getFeatureState(vehicle.vin)
        }
        if (state != null) {
            when (state) {
                CompositeVehicle.FeatureState.ACTIVATING -> return StatusItem.Status.IN_PROCESS_ENABLING
                CompositeVehicle.FeatureState.DEACTIVATING -> return StatusItem.Status.IN_PROCESS_DISABLING
                else -> {}
            }
        }
        if (remoteEngineStatus.value != null) {
            when (remoteEngineStatus.value) {
                DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_KEY -> return StatusItem.Status.WARNING
                DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_REMOTESTART -> return StatusItem.Status.WARNING
                else -> {}
            }
        }
        return StatusItem.Status.NORMAL
    }

    companion object {
        /**
         * Null or any unlisted value, such as UNKNOWN, gives Global_NoData.
         */
        fun getStatusTitleResource(status: DynamicVehicleData.RemoteEngineStatus?): Int {
            when (status) {
                DynamicVehicleData.RemoteEngineStatus.OFF -> return R.string.VehicleStatus_RemoteEngine_Off
                DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_REMOTESTART -> return R.string.VehicleStatus_RemoteEngine_RunningUntil
                DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_KEY -> return R.string.VehicleStatus_RemoteEngine_Running
                else -> {}
            }
            return R.string.Global_NoData

        }

        fun getTitleResource(): Int {
            return R.string.VehicleStatus_RemoteEngine
        }

        @JvmStatic
        fun formatRemoteStartEndTime(remoteStartEndTime: VehicleAttribute<Long>): String {
            // Returned unless the attribute is VALID, its value is positive and TimeUtil yields a
            // non-empty string; e.g. a VALID attribute holding 0 gives Global_NoData.
            val time = AppResources.getString(R.string.Global_NoData)

            if (remoteStartEndTime.status == VehicleAttribute.VehicleAttributeStatus.VALID && remoteStartEndTime.value!! > 0L) {
                val valueTime = TimeUtil.formatTime(remoteStartEndTime.value)
                if (valueTime != "") {
                    return valueTime
                }
            }

            return time
        }
    }
}
