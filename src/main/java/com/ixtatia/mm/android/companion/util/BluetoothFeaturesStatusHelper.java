/*
 * Loads and updates the state of the Bluetooth companion features for the selected vehicle and
 * reports it through a single listener. refreshStatus loads the user's settings and the feature
 * enablements, zips them, and calls onStatusLoaded with the per-vehicle Bluetooth setting and
 * whether ANDROID_BLUETOOTH_FEATURES is ACTIVATED; failures reach onError instead.
 * updateBluetoothEnabled stores the user's choice in the preferences, then writes it into the
 * vehicle settings through the settings repository. Streams subscribe on the IO scheduler and
 * deliver on the Android main thread, and nothing is reported until setListener has been called.
 */
package com.ixtatia.mm.android.companion.util;

import androidx.annotation.VisibleForTesting;

import com.ixtatia.mm.android.companion.exception.CompanionException;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.json.UserSettings;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.util.FeatureStatusUtil;

import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BluetoothFeaturesStatusHelper {

    /**
     * Results are delivered on the Android main thread while the loading work subscribes on the IO
     * pool.
     */
    private Scheduler uiScheduler = AndroidSchedulers.mainThread();
    private Scheduler ioScheduler = Schedulers.io();

    private AppPreferences appPreferences;
    private GatewayRepository gatewayRepository;
    private SettingsRepository settingsRepository;

    /**
     * Null until setListener runs; while null, status and errors are dropped silently.
     */
    private BluetoothFeaturesStatusListener listener;

    public BluetoothFeaturesStatusHelper(AppPreferences appPreferences, GatewayRepository gatewayRepository ,SettingsRepository settingsRepository) {
        this.appPreferences = appPreferences;
        this.gatewayRepository = gatewayRepository;
        this.settingsRepository = settingsRepository;
    }

    private Observable<List<FeatureEnablement>> loadFeatureEnablements() {
        String vin = appPreferences.getSelectedVin();

        // Ordered vehicles have no real VIN yet
        if (vin.contains("ORDEREDVEHICLE")) {
            vin = "";
        }

        Observable<List<FeatureEnablement>> featureEnablementObservable = gatewayRepository.getFeatureEnablements(vin);
        // The repository may return null; null is passed up so refreshStatus can report it instead
        // of subscribing.
        if (featureEnablementObservable == null) {
            return null;
        }
        // first() keeps only the first list, so the stream completes after one emission, as
        // toSingle in zipStatus requires.
        return featureEnablementObservable
                .first()
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)
                .doOnError(Logger::error);
    }


    /**
     * Runs inside the zip and returns true only when a listener exists and both inputs are
     * present; a null input becomes a CompanionException sent to onError.
     */
    private boolean notifyStatus(UserSettings userSettings, List<FeatureEnablement> features, boolean showErrors) {
        if (listener == null) {
            return false;
        }

        CompanionException companionException = null;

        if (userSettings == null) {
            companionException = new CompanionException("UserSettings = null");
        } else if (features == null) {
            companionException = new CompanionException("FeatureStatus = null");
        } else {
            // The Bluetooth flag comes from the vehicle settings of the selected VIN; feature
            // activation counts only when the enablement equals ACTIVATED, and any other value
            // gives false.
            boolean isBluetooth = userSettings.getVehicleSettingsForVin(appPreferences.getSelectedVin()).isBluetooth();
            boolean isFeatureActivated = FeatureStatusUtil.getEnablement(features, Feature.FeatureName.ANDROID_BLUETOOTH_FEATURES.name()) == Enablement.ACTIVATED;
            listener.onStatusLoaded(isBluetooth, isFeatureActivated, showErrors);
            return true;
        }

        notifyLoadError(companionException);
        return false;
    }

    /**
     * Prefixes the error's message; e.g. a null UserSettings gives "Failed to load Bluetooth
     * features status: UserSettings = null".
     */
    private void notifyLoadError(Throwable throwable) {
        if (listener == null) {
            return;
        }

        listener.onError("Failed to load Bluetooth features status: " + throwable.getMessage());
    }

    private Observable<UserSettings> loadUserSettings() {
        // As with the feature stream, a null from the repository is returned as null for the
        // caller to check.
        Observable<UserSettings> userSettingsObservable = settingsRepository.loadSettings(appPreferences.getUserId());
        if (userSettingsObservable == null) {
            return null;
        }
        return userSettingsObservable
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)
                .doOnError(Logger::error);
    }

    @VisibleForTesting
    public Single<Boolean> zipStatus(Observable<UserSettings> userSettings, Observable<List<FeatureEnablement>> features, boolean showErrors) {
        // toSingle fails unless its source emits exactly one item and completes. The zip's boolean
        // result tells whether the listener was notified, and any error, including one from
        // toSingle, goes to onError through notifyLoadError.
        return Single.zip(userSettings.toSingle(), features.toSingle(),
                    (settings, featureStatus) -> {
                        return notifyStatus(settings, featureStatus, showErrors);
                    })
                .doOnError(this::notifyLoadError)
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler);
    }


    public void setListener(BluetoothFeaturesStatusListener listener) {
        this.listener = listener;
    }

    public void refreshStatus(boolean showErrors) {
        Observable<UserSettings> userSettings = loadUserSettings();
        Observable<List<FeatureEnablement>> featureStatus = loadFeatureEnablements();

        // If either stream is null, a single load error is reported and nothing is subscribed.
        if (userSettings == null || featureStatus == null) {
            notifyLoadError(new NullPointerException("UserSettings or FeatureStatus cannot be loaded."));
            return;
        }

        // The success result is ignored because the listener was already called inside the zip;
        // errors are logged here after notifyLoadError has reported them.
        zipStatus(userSettings, featureStatus, showErrors)
                .subscribe(
                    res -> {},
                    Logger::error
                );
    }


    public void updateBluetoothEnabled(boolean enabled) {
        // The preference is written first and synchronously, so it holds the new value even if the
        // later settings update fails.
        appPreferences.setBluetoothFeaturesEnabledByUser(enabled);

        final Observable<UserSettings> userSettings = loadUserSettings();

        if (userSettings == null) {
            notifyLoadError(new NullPointerException("UserSettings or FeatureStatus cannot be loaded."));
            return;
        }

        userSettings
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(
                        us -> {
                            // Each emitted settings object is changed in place for the selected
                            // VIN and pushed back; success and failure of that update are only
                            // logged, never sent to the listener.
                            VehicleSettings vehicleSettings = us.getVehicleSettingsForVin(appPreferences.getSelectedVin());
                            vehicleSettings.setBluetooth(enabled);
                            settingsRepository.updateVehicleSettings(
                                    appPreferences.getUserId(),
                                    appPreferences.getSelectedVin(),
                                    vehicleSettings)
                                    .subscribe(
                                            () -> Logger.debug("Successfully updated vehicle settings: isBluetooth = " + enabled),
                                            Logger::error
                                    );
                        },
                        Logger::error
                );
    }


    /**
     * onStatusLoaded's first flag is the vehicle settings' Bluetooth value and the second is the
     * feature activation; showErrors is passed through unchanged from refreshStatus.
     */
    public interface BluetoothFeaturesStatusListener {
        void onStatusLoaded(boolean isBluetoothEnabledByUser, boolean isBluetoothFeatureEnabledByFts, boolean showErrors);
        void onError(String errorMessage);
    }
}
