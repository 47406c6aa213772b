/*
 * Turns aggregated settings into calls on an INotificationSettingsListener for the notification
 * settings screen. showSettings, an override of BaseSettingsPresenter, first passes car and
 * vehicle settings, then pushes stored toggle values for active features, then decides for each
 * feature whether its row is shown, hidden or shown with a status, using FeatureStatusUtil lookups
 * on one feature enablement list. Send-to-car state and the full enablement list go out last. Load
 * errors either reach the listener or trigger a reload, depending on whether the error was already
 * handled.
 */
package com.ixtatia.mm.android.settings.presenter;

import android.content.Context;

import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.AggregatedSettingsModel;
import com.ixtatia.mm.android.util.FeatureStatusUtil;

import java.util.List;

public class NotificationSettingsPresenter extends BaseSettingsPresenter {

    /**
     * Held as the notification-specific interface so the calls below can reach its methods; the
     * same object is also handed to the base constructor.
     */
    private final INotificationSettingsListener listener;

    public NotificationSettingsPresenter(Context context, INotificationSettingsListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    /**
     * Car alarm visibility comes from CAR_ALARM and COLLISION_ALARM together through
     * getEnablementForFeatures, unlike the other rows, which look up a single feature name.
     * ACTIVATED shows the row, INVISIBLE hides it, and any other value goes to showFeatureStatus.
     */
    private void showCarAlarmStatus(List<FeatureEnablement> featureEnablements) {
        Enablement carAlarmStatus = FeatureStatusUtil.getEnablementForFeatures(featureEnablements, Feature.FeatureName.CAR_ALARM, Feature.FeatureName.COLLISION_ALARM);
        if (carAlarmStatus == Enablement.ACTIVATED) {
            listener.showCarAlarm();
        } else if (carAlarmStatus == Enablement.INVISIBLE) {
            listener.hideCarAlarm();
        } else {
            listener.showFeatureStatus(carAlarmStatus);
        }
    }

    /**
     * Same three-way split for SPEED_ALERT: ACTIVATED shows the row, INVISIBLE hides it, other
     * values go to showSpeedAlertStatus.
     */
    private void showSpeedAlertStatusUpdate(List<FeatureEnablement> featureEnablements) {
        Enablement speedAlertStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.SPEED_ALERT.name());
        if (speedAlertStatus == Enablement.ACTIVATED) {
            listener.showSpeedAlert();
        } else if (speedAlertStatus == Enablement.INVISIBLE) {
            listener.hideSpeedAlert();
        } else {
            listener.showSpeedAlertStatus(speedAlertStatus);
        }
    }

    /**
     * Only two outcomes: any value other than ACTIVATED, INVISIBLE included, hides the row, and
     * vehicleSettings is read only in the ACTIVATED branch.
     */
    private void showSelectedSocStatus(List<FeatureEnablement> featureEnablements, VehicleSettings vehicleSettings) {
        Enablement selectedSocStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CHARGING_CLIMA_CONTROL_SELECTED_SOC_NOTIFICATION_TOGGLE.name());
        if (selectedSocStatus == Enablement.ACTIVATED) {
            listener.setSelectedSocNotification(vehicleSettings.isNotifyOnSelectedSoc(), vehicleSettings.getSelectedSoc());
        } else {
            listener.hideSelectedSocNotification();
        }
    }

    /**
     * No stored value is passed here; the battery charging toggle value is set separately in
     * updateNotificationStates when CHARGING_CLIMA_CONTROL is ACTIVATED.
     */
    private void showChargingStatus(List<FeatureEnablement> featureEnablements) {
        Enablement chargingStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CHARGING_CLIMA_CONTROL_CHARGING_NOTIFICATION_TOGGLE.name());
        if (chargingStatus == Enablement.ACTIVATED) {
            listener.showChargingNotificationOn();
        } else {
            listener.hideChargingNotification();
        }
    }

    /**
     * Both CHARGING_CLIMA_CONTROL and the precondition toggle feature must be ACTIVATED; for
     * example clima control ACTIVATED with the toggle INVISIBLE, or the toggle ACTIVATED with
     * clima control in any other state, hides the row.
     */
    private void showPreconditionStatus(List<FeatureEnablement> featureEnablements, VehicleSettings vehicleSettings) {
        Enablement preconditionStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CHARGING_CLIMA_CONTROL_PRECOND_NOTIFICATION_TOGGLE.name());
        Enablement chargingClimaStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CHARGING_CLIMA_CONTROL.name());
        if (chargingClimaStatus == Enablement.ACTIVATED && preconditionStatus == Enablement.ACTIVATED) {
            listener.setPreconditionNotification(vehicleSettings.isNotifyOnPreconditioning());
        } else {
            listener.hidePreconditionNotification();
        }
    }

    /**
     * EV_RANGE_ASSIST ACTIVATED sets the row from isNotifyOnRangeAssist; any other value hides it.
     */
    private void showRangeAssistStatus(List<FeatureEnablement> featureEnablements, VehicleSettings vehicleSettings) {
        Enablement evRangeAssist = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EV_RANGE_ASSIST.name());
        if (evRangeAssist == Enablement.ACTIVATED) {
            listener.setRangeAssistNotification(vehicleSettings.isNotifyOnRangeAssist());
        } else {
            listener.hideRangeAssistNotification();
        }
    }

    /**
     * Three-way split on LEA_ASSISTANT, the same feature whose toggle value
     * updateNotificationStates sets.
     */
    private void showLeaAssistStatusUpdate(List<FeatureEnablement> featureEnablements) {
        Enablement leaAssistStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.LEA_ASSISTANT.name());
        if (leaAssistStatus == Enablement.ACTIVATED) {
            listener.showLeaAssist();
        } else if (leaAssistStatus == Enablement.INVISIBLE) {
            listener.hideLeaAssist();
        } else {
            listener.showLeaAssistStatus(leaAssistStatus);
        }
    }

    /**
     * TRAFFIC_VIOLATION_NOTIFICATION decides visibility here and, when ACTIVATED, the toggle value
     * in updateNotificationStates.
     */
    private void showTrafficViolationStatusUpdate(List<FeatureEnablement> featureEnablements) {
        Enablement status = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.TRAFFIC_VIOLATION_NOTIFICATION.name());
        if (status == Enablement.ACTIVATED) {
            listener.showTrafficViolationNotification();
        } else if (status == Enablement.INVISIBLE) {
            listener.hideTrafficViolationNotification();
        } else {
            listener.showTrafficViolationStatus(status);
        }
    }

    /**
     * LOCAL_PLATE_RESTRICTION_NOTIFICATION drives this row; its toggle value goes through
     * setTrafficRestrictionNotification.
     */
    private void showPlateRestrictionStatusUpdate(List<FeatureEnablement> featureEnablements) {
        Enablement status = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.LOCAL_PLATE_RESTRICTION_NOTIFICATION.name());
        if (status == Enablement.ACTIVATED) {
            listener.showPlateRestrictionNotification();
        } else if (status == Enablement.INVISIBLE) {
            listener.hidePlateRestrictionNotification();
        } else {
            listener.showPlateRestrictionStatus(status);
        }
    }

    /**
     * Order of calls: car and vehicle settings, then toggle values, then row visibility per
     * feature, then send-to-car and selected value rows, and finally the whole enablement list.
     * Every step reads the same getFeatureEnablements list, and vehicle settings must be non-null
     * because updateNotificationStates dereferences them unconditionally.
     */
    @Override
    protected void showSettings(AggregatedSettingsModel aggregatedSettingsModel) {
        listener.showCarSettings(aggregatedSettingsModel.getCarSettingsViewModel());
        listener.showVehicleSettings(aggregatedSettingsModel.getVehicleSettings());

        updateNotificationStates(aggregatedSettingsModel.getFeatureEnablements(), aggregatedSettingsModel.getVehicleSettings());
        showCarAlarmStatus(aggregatedSettingsModel.getFeatureEnablements());
        showSpeedAlertStatusUpdate(aggregatedSettingsModel.getFeatureEnablements());
        handleClimaControl(aggregatedSettingsModel.getFeatureEnablements());
        showChargingStatus(aggregatedSettingsModel.getFeatureEnablements());
        showPreconditionStatus(aggregatedSettingsModel.getFeatureEnablements(), aggregatedSettingsModel.getVehicleSettings());
        showRangeAssistStatus(aggregatedSettingsModel.getFeatureEnablements(), aggregatedSettingsModel.getVehicleSettings());
        showLeaAssistStatusUpdate(aggregatedSettingsModel.getFeatureEnablements());
        showTrafficViolationStatusUpdate(aggregatedSettingsModel.getFeatureEnablements());
        showPlateRestrictionStatusUpdate(aggregatedSettingsModel.getFeatureEnablements());

        updateS2CStatus(aggregatedSettingsModel.getFeatureEnablements());
        showSelectedSocStatus(aggregatedSettingsModel.getFeatureEnablements(), aggregatedSettingsModel.getVehicleSettings());

        listener.showFeatureStatuses(aggregatedSettingsModel.getFeatureEnablements());
    }

    /**
     * Combines the state the inherited send2CarHelper computes from the enablement list with the
     * S2C_RIF enablement and sends both in one listener call.
     */
    public void updateS2CStatus(List<FeatureEnablement> featureEnablements) {
        Send2CarHelper.SendToCarState state = send2CarHelper.getSendToCarState(featureEnablements);

        Enablement rifStatus = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.S2C_RIF.name());
        listener.showSend2CarState(state, rifStatus);
    }

    /**
     * Sets a toggle only for features that are ACTIVATED; for any other state that toggle's
     * listener method is not called at all. The Bluetooth flag is set unconditionally, which makes
     * vehicleSettings a required non-null argument. Only CAR_ALARM is checked here, while row
     * visibility also considers COLLISION_ALARM.
     */
    public void updateNotificationStates(List<FeatureEnablement> featureEnablements, VehicleSettings vehicleSettings) {
        if (FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CHARGING_CLIMA_CONTROL.name()) == Enablement.ACTIVATED) {
            listener.setBatteryChargingNotification(vehicleSettings.isNotifyOnBatteryCharging());
        }

        if (FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CAR_ALARM.name()) == Enablement.ACTIVATED) {
            listener.setCarAlarmNotification(vehicleSettings.isNotifyOnCarAlarm());
        }

        if (FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.SPEED_ALERT.name()) == Enablement.ACTIVATED) {
            listener.setSpeedAlertNotification(vehicleSettings.isNotifyOnSpeedFencing());
        }

        if (FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.LEA_ASSISTANT.name()) == Enablement.ACTIVATED) {
            listener.setLeaAssistNotification(vehicleSettings.isNotifyOnLeaAssist());
        }

        if (FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.TRAFFIC_VIOLATION_NOTIFICATION.name()) == Enablement.ACTIVATED) {
            listener.setTrafficViolationNotification(vehicleSettings.isNotifyOnTrafficViolation());
        }

        if (FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.LOCAL_PLATE_RESTRICTION_NOTIFICATION.name()) == Enablement.ACTIVATED) {
            listener.setTrafficRestrictionNotification(vehicleSettings.isNotifyOnTrafficRestriction());
        }

        listener.setBluetoothEnabled(vehicleSettings.isBluetooth());
    }

    /**
     * The clima status, activated and invisible hooks each map onto one listener call.
     */
    @Override
    protected void showClimaControlStatus(Enablement climaControlStatus) {
        listener.showClimaControlStatus(climaControlStatus);
    }

    @Override
    protected void onClimaControlActivated() {
        listener.showClimaControl();
    }

    @Override
    protected void onClimaControlInvisible() {
        listener.hideClimaControl();
    }

    @Override
    protected void onClimaControl19bActivated() {
    }

    /**
     * A failed load is reported to the listener through onSettingsReady; no error is passed.
     */
    @Override
    protected void onLoadFailed() {
        listener.onSettingsReady();
    }

    /**
     * A handled error goes to showError; an unhandled one triggers reloadSettings(true) instead,
     * with no error shown.
     */
    @Override
    protected void onSettingsLoadError(Throwable throwable,
                                       boolean isErrorHandled) {
        if (isErrorHandled) {
            listener.showError(throwable);
        } else {
            reloadSettings(true);
        }
    }
}
