/*
 * Car settings screen presenter that maps the aggregated settings model from BaseSettingsPresenter
 * onto ICarSettingsListener calls. It also connects or disconnects the companion Bluetooth link
 * when the user toggles it. showSettings runs one pass per loaded model, calling per-feature
 * handlers that each choose show, hide or a status display from a single Enablement. A failed
 * non-OCC load is retried once through the OCC path, and only a failed OCC load is passed to
 * showError.
 */
package com.ixtatia.mm.android.settings.presenter;

import android.content.Context;

import com.ixtatia.companion.bluetooth.models.VehicleModel;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.companion.exception.CompanionBluetoothException;
import com.ixtatia.mm.android.companion.exception.CompanionException;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.AggregatedSettingsModel;
import com.ixtatia.mm.android.util.FeatureStatusUtil;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class CarSettingsPresenter extends BaseSettingsPresenter {

    @Inject
    Companion companion;

    @Inject
    BluetoothFeaturesStatusHelper bluetoothFeaturesStatusHelper;

    /**
     * Kept with its own type so the ICarSettingsListener methods can be called; the base class
     * receives it only as an IVHABaseListener.
     */
    private final ICarSettingsListener listener;

    public CarSettingsPresenter(final Context context, final ICarSettingsListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onClimaControlActivated() {
        listener.showClimaControl();
    }

    @Override
    protected void onClimaControlInvisible() {
        listener.hideClimaControl();
    }

    /**
     * The 19B toggle hides the regular clima control, the same view call as the INVISIBLE case.
     */
    @Override
    protected void onClimaControl19bActivated() {
        listener.hideClimaControl();
    }

    @Override
    protected void onLoadFailed() {
        listener.showLoadError();
    }

    /**
     * Reads compositeVehicle, a base-class field, at call time and forwards its aux heat time
     * selection.
     */
    public void loadAuxHeatTime() {
        listener.showAuxHeatTime(compositeVehicle.getAuxHeatTimeSelection());
    }

    @Override
    protected void showClimaControlStatus(final Enablement climaControlStatus) {
        listener.showClimaControlStatus(climaControlStatus);
    }

    /**
     * ACTIVATED shows the entry with the URL from the model, INVISIBLE hides it, and any other
     * status goes to showRemoteConfigStatus.
     */
    private void handleRemoteConfiguration(final List<FeatureEnablement> featureEnablements, final String remoteConfigurationUrl) {
        final Enablement remoteConfigurationStatus = FeatureStatusUtil.getStatus(featureEnablements, Feature.FeatureName.REMOTE_CONFIGURATION.name());
        if (remoteConfigurationStatus == Enablement.ACTIVATED) {
            listener.showRemoteConfiguration(remoteConfigurationUrl);
        } else if (remoteConfigurationStatus == Enablement.INVISIBLE) {
            listener.hideRemoteConfiguration();
        } else {
            listener.showRemoteConfigStatus(remoteConfigurationStatus);
        }
    }

    /**
     * Same three-way split as the other handlers, for ANDROID_BLUETOOTH_FEATURES.
     * updateBluetoothSettings reads the same feature separately.
     */
    private void handleBluetoothFeatures(final List<FeatureEnablement> featureEnablements) {
        final Enablement androidBluetoothFeaturesStatus = FeatureStatusUtil.getStatus(featureEnablements, Feature.FeatureName.ANDROID_BLUETOOTH_FEATURES.name());
        if (androidBluetoothFeaturesStatus == Enablement.ACTIVATED) {
            listener.showBluetoothFeatures();
        } else if (androidBluetoothFeaturesStatus == Enablement.INVISIBLE) {
            listener.hideBluetoothFeatures();
        } else {
            listener.showBluetoothFeaturesStatus(androidBluetoothFeaturesStatus);
        }
    }
    /**
     * featureEnabled is true only for ACTIVATED; INVISIBLE and every other status give false.
     * bluetoothEnabled is the user's stored setting from VehicleSettings.
     */
    public void updateBluetoothSettings(List<FeatureEnablement> featureEnablements, VehicleSettings vehicleSettings) {
        listener.showBluetoothSettings(vehicleSettings.isBluetooth(), FeatureStatusUtil.getStatus(featureEnablements, Feature.FeatureName.ANDROID_BLUETOOTH_FEATURES.name()) == Enablement.ACTIVATED);
    }

    /**
     * Unlike the other handlers, this one passes two feature names, CAR_ALARM and COLLISION_ALARM,
     * to getCombinedEnablement and receives one combined status.
     */
    private void handleCarAlarm(final List<FeatureEnablement> featureEnablements) {
        // The combined status goes through the same ACTIVATED, INVISIBLE, other split as the
        // single-feature handlers.
        final Enablement carAlarmStatus = FeatureStatusUtil.getCombinedEnablement(featureEnablements, Feature.FeatureName.CAR_ALARM, Feature.FeatureName.COLLISION_ALARM);
        if (carAlarmStatus == Enablement.ACTIVATED) {
            listener.showCarAlarm();
        } else if (carAlarmStatus == Enablement.INVISIBLE) {
            listener.hideCarAlarm();
        } else {
            listener.showAlarmStatus(carAlarmStatus);
        }
    }

    private void handleLeaAssistant(final List<FeatureEnablement> featureEnablements) {
        final Enablement leaAssistantStatus = FeatureStatusUtil.getStatus(featureEnablements, Feature.FeatureName.LEA_ASSISTANT.name());
        if (leaAssistantStatus == Enablement.ACTIVATED) {
            listener.showLeaAssistant();
        } else if (leaAssistantStatus == Enablement.INVISIBLE) {
            listener.hideLeaAssistant();
        } else {
            listener.showLeaAssistantStatus(leaAssistantStatus);
        }
    }

    private void handleSpeedAlert(final List<FeatureEnablement> featureEnablements) {
        final Enablement speedAlertStatus = FeatureStatusUtil.getStatus(featureEnablements, Feature.FeatureName.SPEED_ALERT.name());
        if (speedAlertStatus == Enablement.ACTIVATED) {
            listener.showSpeedAlert();
        } else if (speedAlertStatus == Enablement.INVISIBLE) {
            listener.hideSpeedAlert();
        } else {
            listener.showSpeedAlertStatus(speedAlertStatus);
        }
    }

    /**
     * The car view model is shown first. Then come the Bluetooth settings, followed by the
     * clima-control, remote configuration, car alarm, speed alert, Bluetooth features and LEA
     * assistant handlers. The full list of feature statuses comes last. Every step reads the same
     * featureEnablements list from the model.
     */
    @Override
    protected void showSettings(AggregatedSettingsModel aggregatedSettingsModel) {
        listener.showCarSettings(aggregatedSettingsModel.getCarSettingsViewModel());
        updateBluetoothSettings(aggregatedSettingsModel.getFeatureEnablements(), aggregatedSettingsModel.getVehicleSettings());
        handleClimaControl(aggregatedSettingsModel.getFeatureEnablements());
        handleRemoteConfiguration(aggregatedSettingsModel.getFeatureEnablements(), aggregatedSettingsModel.getRemoteConfigurationUrl());
        handleCarAlarm(aggregatedSettingsModel.getFeatureEnablements());
        handleSpeedAlert(aggregatedSettingsModel.getFeatureEnablements());
        handleBluetoothFeatures(aggregatedSettingsModel.getFeatureEnablements());
        handleLeaAssistant(aggregatedSettingsModel.getFeatureEnablements());
        listener.showFeatureStatuses(aggregatedSettingsModel.getFeatureEnablements());
    }

    /**
     * Trace: reloadSettings(false) fails, so this calls reloadSettings(true). If that also fails,
     * isOcc is true and the error goes to showError, so this path retries only once.
     */
    @Override
    protected void onSettingsLoadError(Throwable throwable, boolean isOcc) {
        if(!isOcc){
            reloadSettings(true);
        } else {
            listener.showError(throwable);
        }
    }

    /**
     * The helper is updated before connecting or disconnecting, so it holds the requested state
     * even if connect throws. Failures of either companion exception type are only logged.
     */
    public void onBluetoothToggled(final boolean bluetoothEnabled) {
        bluetoothFeaturesStatusHelper.updateBluetoothEnabled(bluetoothEnabled);
        if (bluetoothEnabled) {
            try {
                companion.connect(new Companion.CompanionBluetoothConnectionListener() {
                    @Override
                    public void onBluetoothStateChanged(boolean enabled) {
                        // Only a switch to disabled is forwarded to the helper; enabling is
                        // recorded in onBluetoothToggled.
                        if (!enabled) {
                            bluetoothFeaturesStatusHelper.updateBluetoothEnabled(false);
                        }
                    }

                    @Override
                    public void onConnected(VehicleModel vehicle) {
                        // Only the last five characters of the vehicle ID are logged.
                        String vehicleId = vehicle.getVehicleId();
                        Logger.debug("Successfully connected to ..."
                                + vehicleId.substring(vehicleId.length() - 5));
                    }

                    @Override
                    public void onDisconnected() {
                        Logger.debug("Disconnected from HU...");
                    }
                });
            } catch (CompanionException | CompanionBluetoothException e) {
                Logger.error("Companion failed to connect: " + e.getMessage());
            }
        } else {
            companion.disconnect();
        }
    }


}
