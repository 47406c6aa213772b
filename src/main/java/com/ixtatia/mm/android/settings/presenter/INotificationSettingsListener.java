/*
 * Callbacks a notification settings screen implements so its presenter can push car and vehicle
 * settings, show or hide each notification row, set toggle values and report errors. In
 * NotificationSettingsPresenter most features map to a show, hide and status trio: show on
 * ACTIVATED, hide on INVISIBLE, and the status method for any other Enablement. The set methods
 * carry the stored toggle value from VehicleSettings and are only called there when the matching
 * feature is ACTIVATED.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.CarSettingsViewModel;
import com.ixtatia.mm.android.vha.controller.IVHABaseListener;

import java.util.List;

public interface INotificationSettingsListener extends IVHABaseListener {

    void onSettingsReady();

    void hideRangeAssistNotification();

    void showCarSettings(CarSettingsViewModel carSettingsViewModel);

    void showVehicleSettings(VehicleSettings vehicleSettings);

    void showClimaControl();

    void hideClimaControl();

    /**
     * Used by NotificationSettingsPresenter for the car alarm row when its combined enablement is
     * neither ACTIVATED nor INVISIBLE.
     */
    void showFeatureStatus(Enablement enablement);

    void showFeatureStatuses(List<FeatureEnablement> featureEnablements);

    void showClimaControlStatus(Enablement enablement);

    void hideCarAlarm();

    void showCarAlarm();

    void setCarAlarmNotification(boolean on);

    void hideSpeedAlert();

    void showSpeedAlertStatus(Enablement enablement);

    void showSpeedAlert();

    void setSpeedAlertNotification(boolean on);

    void hideSelectedSocNotification();

    /**
     * Receives the notify flag and the selected value read from VehicleSettings together in one
     * call.
     */
    void setSelectedSocNotification(boolean notify, Integer selectedSoc);

    void hideChargingNotification();

    void showChargingNotificationOn();

    void hidePreconditionNotification();

    void setPreconditionNotification(boolean precondition);

    void hideLeaAssist();

    void showLeaAssist();

    void showLeaAssistStatus(Enablement enablement);

    void setLeaAssistNotification(boolean notify);

    void setBatteryChargingNotification(boolean notify);

    void setRangeAssistNotification(boolean notify);

    void showTrafficViolationStatus(Enablement enablement);

    void showTrafficViolationNotification();

    void hideTrafficViolationNotification();

    void setTrafficViolationNotification(boolean notify);

    void showPlateRestrictionStatus(Enablement enablement);

    void showPlateRestrictionNotification();

    void hidePlateRestrictionNotification();

    void setTrafficRestrictionNotification(boolean notify);

    void showError(Throwable throwable);

    void setBluetoothEnabled(boolean bluetoothEnabled);

    /**
     * rifStatus is the enablement of the S2C_RIF feature, passed alongside the overall send-to-car
     * state.
     */
    void showSend2CarState(Send2CarHelper.SendToCarState state, Enablement rifStatus);
}
