/*
 * Builds the dashboard status item for the car alarm from a CompositeVehicle. The constructor
 * captures the alarm attribute, battery state, VIN and optional command poller, and the status,
 * text, icon and click methods read those fields together with the inherited phenotype. The static
 * text helpers take a CarAlarmViewModel and turn alarm state, trigger reason and the interior and
 * tow-away sensor states into localized strings; getPollText feeds them a freshly built view
 * model. While the poller reports the feature as DEACTIVATING, poll status and poll text switch to
 * an in-progress state ahead of the alarm data, and a critical battery state disables the item.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.caralarm.CarAlarmActivity;
import com.ixtatia.mm.android.status.caralarm.model.CarAlarmViewModel;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.polling.CarAlarmCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

public class CarAlarmStatus extends PollableStatusItem {

    /**
     * Optional command-state poller, passed to the inherited getStatusForAttribute and
     * getTextForAttribute; it stays null when the vehicle had no alarm value at construction.
     */
    @Nullable
    private CarAlarmCommandStatePoller commandStatePoller;

    /**
     * Raw alarm attribute; null when the vehicle reported no alarm value, which sends getStatus to
     * DISABLED or UNKNOWN and getItemStatusText to the no-data text.
     */
    private VehicleAttribute<DynamicVehicleData.CarAlarm> carAlarmStatus;
    /**
     * Compared against 2 in getClickListener and isEnabled; it stays 0 when the constructor skips
     * its assignments.
     */
    private int batteryState;
    private String vin;

    public CarAlarmStatus(@NonNull CompositeVehicle vehicle, @NonNull String vin,
                          Phenotype phenotype,
                          @Nullable CarAlarmCommandStatePoller commandStatePoller) {
        super(vehicle, phenotype);
        // Every field is assigned only when both the attribute and its value exist; otherwise the
        // item keeps only the base state from super, with null or zero fields here.
        if (vehicle.getCarAlarmStatus() != null && vehicle.getCarAlarmStatus().getValue() != null) {
            // The base class receives a boolean attribute carrying the alarm attribute's status
            // and whether the alarm is triggered, together with the raw attribute itself.
            super.updateWithAttribute(new VehicleAttribute<>(vehicle.getCarAlarmStatus().getStatus(), vehicle.getCarAlarmStatus().getValue().isTriggered()), vehicle.getCarAlarmStatus());
            this.commandStatePoller = commandStatePoller;
            this.carAlarmStatus = vehicle.getCarAlarmStatus();
            this.batteryState = getBatteryValue(vehicle);
            this.vin = vin;
        }
    }

    /**
     * Returns a sensor hint only for an ARMED alarm, otherwise null. The branches are tested in
     * order, so with interior DISABLED and tow-away ACTIVE the first branch wins and yields the
     * interior-sensor text, and both DISABLED reaches the third branch. Any other combination,
     * such as both ENABLED, also returns null.
     */
    public static String getSensorText(@NonNull CarAlarmViewModel viewModel) {
        int id;
        if (viewModel.getCarAlarmStatus().getValue() != DynamicVehicleData.CarAlarm.ARMED) {
            return null;
        }

        if ((viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED) &&
                (viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ENABLED || viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ACTIVE)) {
            id = R.string.VehicleStatus_CarAlarm_Deactivated_Interior_Sensor;
        } else if ((viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED) &&
                (viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ENABLED || viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ACTIVE)) {
            id = R.string.VehicleStatus_CarAlarm_Deactivated_TowAway_Sensor;
        } else if ((viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED) &&
                (viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED)) {
            id = R.string.VehicleStatus_CarAlarm_Deactivated_Sensors;
        } else {
            return null;
        }
        return AppResources.getString(id);
    }

    /**
     * Maps the trigger reason to its localized text; an invalid reason, UNKNOWN, or any reason
     * without a case falls back to the no-data string.
     */
    public static String getReasonText(@NonNull CarAlarmViewModel viewModel) {
        if (!viewModel.getCarAlarmReason().isValidAndNotNull()) {
            return AppResources.getString(R.string.Global_NoData);
        }
        int id;

        DynamicVehicleData.CarAlarmReason value = viewModel.getCarAlarmReason().getOrDefault(DynamicVehicleData.CarAlarmReason.UNKNOWN);
        switch (value) {
            case DOOR_FRONT_LEFT:
                id = R.string.VehicleStatus_CarAlarm_Reason_DoorFrontLeft;
                break;
            case DOOR_FRONT_RIGHT:
                id = R.string.VehicleStatus_CarAlarm_Reason_DoorFrontRight;
                break;
            case DOOR_REAR_LEFT:
                id = R.string.VehicleStatus_CarAlarm_Reason_DoorRearLeft;
                break;
            case DOOR_REAR_RIGHT:
                id = R.string.VehicleStatus_CarAlarm_Reason_DoorRearRight;
                break;
            case ENGINE_HOOD:
                id = R.string.VehicleStatus_CarAlarm_Reason_EngineHood;
                break;
            case DECKLID:
                id = R.string.VehicleStatus_CarAlarm_Reason_Decklid;
                break;
            case GLOVE_BOX:
                id = R.string.VehicleStatus_CarAlarm_Reason_GloveBox;
                break;
            case CENTER_BOX:
                id = R.string.VehicleStatus_CarAlarm_Reason_CenterBox;
                break;
            case TOW:
                id = R.string.VehicleStatus_CarAlarm_Reason_Tow;
                break;
            case INTERIOR:
                id = R.string.VehicleStatus_CarAlarm_Reason_Interior;
                break;
            case ALARM_SENSOR:
                id = R.string.VehicleStatus_CarAlarm_Reason_AlarmSensor;
                break;
            case SIRENE:
                id = R.string.VehicleStatus_CarAlarm_Reason_Sirene;
                break;
            default:
                return AppResources.getString(R.string.Global_NoData);
        }
        return AppResources.getString(id);
    }

    /**
     * Chooses the main alarm line: a sounding alarm (ON) shows why it went off, ARMED delegates to
     * getArmedText for sensor detail, NOT_ARMED has its own text, and an invalid or any other
     * state shows no data.
     */
    public static String getAlarmText(@NonNull CarAlarmViewModel viewModel) {
        if (!viewModel.getCarAlarmStatus().isValidAndNotNull()) {
            return AppResources.getString(R.string.Global_NoData);
        }
        String alarmText;
        DynamicVehicleData.CarAlarm carAlarm = viewModel.getCarAlarmStatus().getValueOrDefault(DynamicVehicleData.CarAlarm.UNKNOWN);

        switch (carAlarm) {
            case ON:
                alarmText = getReasonText(viewModel);
                break;
            case NOT_ARMED:
                alarmText = AppResources.getString(R.string.VehicleStatus_CarAlarm_NotArmed);
                break;
            case ARMED:
                alarmText = getArmedText(viewModel);
                break;
            default:
                alarmText = AppResources.getString(R.string.Global_NoData);
                break;
        }

        return alarmText;
    }

    /**
     * Uses the same sensor conditions and order as getSensorText, but both single-sensor cases
     * share one text, and when no condition holds, for example both sensors ENABLED, the plain
     * armed text is returned instead of null.
     */
    private static String getArmedText(@NonNull CarAlarmViewModel viewModel) {
        if ((viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED) &&
                (viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ENABLED || viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ACTIVE)) {
            return AppResources.getString(R.string.VehicleStatus_CarAlarm_SensorDeactivated);
        } else if ((viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED) &&
                (viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ENABLED || viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.ACTIVE)) {
            return AppResources.getString(R.string.VehicleStatus_CarAlarm_SensorDeactivated);
        } else if ((viewModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED) &&
                (viewModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED)) {
            return AppResources.getString(R.string.VehicleStatus_CarAlarm_SensorsAreDeactivated);
        }
        return AppResources.getString(R.string.VehicleStatus_CarAlarm_Armed);
    }

    /**
     * Under an ACTIVATED phenotype the battery check wins over navigation and a tap only opens the
     * critical-battery dialog. Otherwise ClickHandlerFactory picks the listener from phenotype,
     * current status and whether the attribute status is not INVALID, with opening
     * CarAlarmActivity for this vehicle's VIN as the action.
     */
    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // battery state 2 means a critical battery: show the battery dialog instead
        if ((phenotype == Phenotype.ACTIVATED) && (batteryState == 2)) {
            return view ->
                    new ServiceDialogFactory().showDialog(activity, AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                            AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        }

        return new ClickHandlerFactory(activity, true, () -> CarAlarmActivity.start(activity, vehicle.getVin()))
                .getListenerFor(
                        phenotype,
                        getStatus(),
                        getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.INVALID);
    }

    /**
     * The feature state is checked first, so a pending DEACTIVATING command reports
     * IN_PROCESS_ENABLING even when the alarm is triggered; only then does a triggered alarm give
     * WARNING, and everything else, including a missing attribute, is NORMAL.
     */
    @Override
    protected Status getPollStatus(VehicleCommandStatePoller commandStatePoller) {
        CompositeVehicle.FeatureState featureState = commandStatePoller.getFeatureState(vehicle.getVin());

        if (featureState != null && featureState == CompositeVehicle.FeatureState.DEACTIVATING) {
            return Status.IN_PROCESS_ENABLING;
        }

        if (carAlarmStatus != null && carAlarmStatus.getValue() != null && carAlarmStatus.getValue().isTriggered()) {
            return Status.WARNING;
        }

        return Status.NORMAL;
    }

    /**
     * Mirrors getPollStatus: while DEACTIVATING the sending-request text is shown; otherwise a new
     * view model is built from the vehicle's current alarm, reason and sensor attributes, not the
     * field captured at construction, and passed to getAlarmText.
     */
    @Override
    protected String getPollText(VehicleCommandStatePoller commandStatePoller) {
        CompositeVehicle.FeatureState featureState = commandStatePoller.getFeatureState(vehicle.getVin());

        if (featureState != null && featureState == CompositeVehicle.FeatureState.DEACTIVATING) {
            return AppResources.getString(R.string.PreHeatStrategy_SendingRequest);
        }

        return getAlarmText(new CarAlarmViewModel(vin, VehicleUtil.checkVehicle(vin),
                vehicle.getCarAlarmStatus(), vehicle.getCarAlarmReason(),
                null, vehicle.getInteriorProtectionSensorStatus(), vehicle.getTowProtectionSensorStatus()));

    }

    /**
     * Same drawable as getIconRes; within this class the warning variant is only picked in
     * getLabelResId.
     */
    public int getDashIconResId() {
        return R.drawable.icon_dash_car_alarm;
    }

    @Override
    protected int getIconRes() {
        return R.drawable.icon_dash_car_alarm;
    }

    @Override
    protected int getActiveIconRes() {
        return R.drawable.icon_dash_car_alarm_warning;
    }

    @Override
    public int getIconResId() {
        return getIconRes();
    }

    /**
     * Delegates to the inherited attribute-based status only when the phenotype is ACTIVATED, the
     * base status is set and an alarm attribute was captured. Otherwise the unknown-message
     * phenotype gives UNKNOWN and every other case, including ACTIVATED without alarm data, gives
     * DISABLED.
     */
    @Override
    public Status getStatus() {
        if (phenotype == Phenotype.ACTIVATED && super.getStatus() != null && carAlarmStatus != null) {
            return getStatusForAttribute(commandStatePoller, carAlarmStatus.getStatus());
        } else {
            if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
                return Status.UNKNOWN;
            }
            return Status.DISABLED;
        }
    }

    /**
     * A critical battery disables the item even when the feature is ACTIVATED.
     */
    @Override
    public boolean isEnabled() {
        return !(batteryState == 2) && phenotype == Phenotype.ACTIVATED;
    }

    /**
     * Only the unknown-message phenotype counts as invalid data; a null or any other phenotype
     * reports valid.
     */
    @Override
    public boolean isDataValid() {
        return !(phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN);
    }

    @Override
    protected int getShortTitleResId() {
        return R.string.VehicleStatus_CarAlarm_Title;
    }

    @Override
    protected int getNoDataResId() {
        return R.string.Global_NoData;

    }

    /**
     * A null phenotype, ACTIVATED without an alarm attribute and the unknown-message phenotype all
     * give the no-data text; every other phenotype reports the feature as not signed.
     */
    @Override
    protected String getItemStatusText() {
        if (phenotype == null) {
            return AppResources.getString(getNoDataResId());
        }
        switch (phenotype) {
            case ACTIVATED:
                if (carAlarmStatus == null) {
                    return AppResources.getString(getNoDataResId());
                }
                return getTextForAttribute(commandStatePoller, carAlarmStatus.getStatus());
            case DEACTIVATED_MESSAGE_UNKNOWN:
                return AppResources.getString(getNoDataResId());
            default:
                return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        }
    }

    /**
     * The warning icon needs both a warning status and an ACTIVATED phenotype; a null status falls
     * back to the plain icon.
     */
    @Override
    public int getLabelResId() {
        Status status = getStatus();
        if (status != null && status.isWarning() && phenotype == Phenotype.ACTIVATED) {
            return getActiveIconRes();
        } else {
            return getIconRes();
        }
    }
}
