/*
 * View contract for the car settings screen, called by CarSettingsPresenter. Most features come as
 * a show, hide and status triple, matching the ACTIVATED, INVISIBLE and other outcomes of each
 * feature handler.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.models.CarSettingsViewModel;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.controller.IVHABaseListener;

import java.util.List;

public interface ICarSettingsListener extends IVHABaseListener {

    void showCarSettings(CarSettingsViewModel carSettingsViewModel);

    void showAuxHeatTime(VehicleAttribute<DynamicVehicleData.AuxHeatTimeSelection> auxHeatTimeSelection);

    void showClimaControl();

    void showClimaControlStatus(final Enablement clima);

    void hideClimaControl();

    /**
     * Receives the error of a failed OCC reload. showLoadError takes no argument and follows a
     * failed non-OCC user load.
     */
    void showError(Throwable e);

    void showLoadError();

    void showRemoteConfiguration(final String remoteConfigurationUrl);

    void hideRemoteConfiguration();

    void showRemoteConfigStatus(final Enablement remoteConfigStatus);

    void showCarAlarm();

    void hideCarAlarm();

    void showAlarmStatus(final Enablement alarm);

    void showLeaAssistant();

    void hideLeaAssistant();

    void showLeaAssistantStatus(final Enablement leaAssistantStatus);

    void showBluetoothFeatures();

    void hideBluetoothFeatures();

    void showBluetoothFeaturesStatus(final Enablement speedAlert);

    void showSpeedAlert();

    void hideSpeedAlert();

    void showSpeedAlertStatus(final Enablement speedAlert);

    /**
     * featureEnabled is true only when ANDROID_BLUETOOTH_FEATURES is ACTIVATED.
     */
    void showBluetoothSettings(boolean bluetoothEnabled, boolean featureEnabled);

    /**
     * Receives the full enablement list after all per-feature calls of one settings pass.
     */
    void showFeatureStatuses(List<FeatureEnablement> featureEnablements);

}
