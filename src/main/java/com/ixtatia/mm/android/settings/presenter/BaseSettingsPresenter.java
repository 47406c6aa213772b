/*
 * Loads and saves a user's per-vehicle settings and leaves all display to subclasses through
 * abstract hooks. reloadSettings zips five sources into one AggregatedSettingsModel: user
 * settings, the composite user, static vehicle data, feature enablements and the remote
 * configuration URL. It hands that model to showSettings. Load errors go to onSettingsLoadError
 * and, on the non-OCC path, also to onLoadFailed. handleClimaControl turns feature enablements
 * into one of four clima-control hooks. onVinChanged starts the reload and stale-data monitoring
 * that stop() ends, and a failed saveVehicleSettings triggers a reload while the presenter is not
 * stopped.
 */
package com.ixtatia.mm.android.settings.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.json.UserSettings;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.AggregatedSettingsModel;
import com.ixtatia.mm.android.settings.models.CarSettingsViewModel;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.vha.controller.IVHABaseListener;
import com.ixtatia.mm.android.vha.controller.VHABasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BaseSettingsPresenter extends VHABasePresenter {

    /**
     * Started for a VIN in onVinChanged and stopped in stop().
     */
    @Inject
    StaleDataMonitor staleDataMonitor;

    @Inject
    AppPreferences appPreferences;

    @Inject
    SettingsRepository settingsRepository;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    @Inject
    PushRegistration pushRegistration;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    Send2CarHelper send2CarHelper;

    public BaseSettingsPresenter(final Context context, final IVHABaseListener listener) {
        super(context, listener);
    }

    protected abstract void onClimaControlActivated();

    protected abstract void onClimaControlInvisible();

    protected abstract void onClimaControl19bActivated();

    /**
     * Called when the non-OCC composite-user load fails, before onSettingsLoadError receives the
     * same error.
     */
    protected abstract void onLoadFailed();

    protected abstract void showClimaControlStatus(Enablement climaControlStatus);

    /**
     * Called from reloadSettings on any load error, with the isOcc flag of that reload.
     */
    protected abstract void onSettingsLoadError(Throwable throwable, boolean isOcc);

    /**
     * Does nothing unless both the composite user stream and a user ID exist. The two gateway
     * requests use appPreferences.getSelectedVin(), so the selected VIN must already be stored.
     * zip waits for one item from each of the five sources. If any source fails, doOnError runs
     * onSettingsLoadError on the observe scheduler, and the subscriber itself only logs the error.
     * isOcc selects the composite-user source in loadCompositeUser and is passed back to
     * onSettingsLoadError, so a subclass can tell which attempt failed.
     */
    public void reloadSettings(final boolean isOcc) {
        if (dataStore.getCompositeUserStream() != null && appPreferences.getUserId() != null) {

            addSubscription(Observable
                    .zip(loadUserSettings(),
                            loadCompositeUser(isOcc),
                            gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()),
                            gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()),
                            linkoutUrlProvider.observeRemoteConfigurationUrl(),
                            this::createAggregatedModel)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .doOnError(throwable -> onSettingsLoadError(throwable, isOcc))
                    .subscribe(aggregatedSettingsModel -> {
                        Logger.debug("CarSettingsData successfully loaded");
                        showSettings(aggregatedSettingsModel);
                    }, Logger::error));
        }
    }

    public void saveVehicleSettings(final boolean requiredPush, final VehicleSettings settings) {
        // Push is enabled and the device registered before the save starts, and both stay in
        // effect even if the save later fails.
        if (requiredPush) {
            appPreferences.setPushEnabled(true);
            pushRegistration.registerDevice();
        }
        // The save itself runs to its end after stop(); only the reload that a failure starts is
        // tracked, so stop() ends it and no longer keeps the presenter.
        PublishSubject<Throwable> saveFailure = PublishSubject.create();
        // A failed save reloads with isOcc true, so the composite user comes from
        // dataStore.getCompositeUser() instead of loadUser().
        addSubscription(saveFailure.subscribe(throwable -> reloadSettings(true)));
        settingsRepository
                .updateVehicleSettings(appPreferences.getUserId(), appPreferences.getSelectedVin(), settings)
                .subscribe(() -> Logger.debug("Successfully updated Vehicle Settings"),
                        saveFailure::onNext);
    }

    /**
     * Receives the combined model on the observe scheduler. The model is null when the loaded user
     * settings were null.
     */
    protected abstract void showSettings(AggregatedSettingsModel aggregatedSettingsModel);

    /**
     * The 19B toggle takes precedence: if CHARGING_CLIMA_CONTROL_19B_TOGGLE is ACTIVATED, only
     * onClimaControl19bActivated runs and CHARGING_CLIMA_CONTROL is never read. Otherwise
     * CHARGING_CLIMA_CONTROL picks the hook: ACTIVATED goes to onClimaControlActivated, INVISIBLE
     * to onClimaControlInvisible, and any other status to showClimaControlStatus. Example: 19B
     * INVISIBLE with CHARGING_CLIMA_CONTROL ACTIVATED calls onClimaControlActivated.
     */
    protected void handleClimaControl(final List<FeatureEnablement> featureEnablements) {
        final Enablement climaControl19bStatus = FeatureStatusUtil.getStatus(featureEnablements,
                Feature.FeatureName.CHARGING_CLIMA_CONTROL_19B_TOGGLE.name());
        if (climaControl19bStatus == Enablement.ACTIVATED) {
            onClimaControl19bActivated();
            return;
        }
        final Enablement climaControlStatus = FeatureStatusUtil.getStatus(featureEnablements,
                Feature.FeatureName.CHARGING_CLIMA_CONTROL.name());
        if (climaControlStatus == Enablement.ACTIVATED) {
            onClimaControlActivated();
        } else if (climaControlStatus == Enablement.INVISIBLE) {
            onClimaControlInvisible();
        } else {
            showClimaControlStatus(climaControlStatus);
        }
    }

    /**
     * Reloads through loadUser() (isOcc false), then monitors stale data for the given vin and
     * observes the vehicle. The reload reads its VIN from appPreferences, not from this argument.
     */
    public void onVinChanged(final String vin) {
        reloadSettings(false);
        staleDataMonitor.startMonitoring(vin);
        observeVehicle();
    }

    /**
     * Cancels every subscription added with addSubscription, including the one that turns a failed
     * save into a reload. It then stops the stale-data monitor and the vehicle observation that
     * onVinChanged started.
     */
    public void stop() {
        unsubscribeAll();
        staleDataMonitor.stopMonitoring();
        stopObserving();
    }

    /**
     * CarSettingsPresenter overrides this to inject as its own type.
     */
    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Errors are logged here and still passed on, so they also end the zip in reloadSettings.
     */
    private Observable<UserSettings> loadUserSettings() {
        return settingsRepository.loadSettings(appPreferences.getUserId())
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .doOnError(Logger::error);
    }

    /**
     * Parameters follow the source order of the zip in reloadSettings. Returns null without
     * building anything when userSettings is null. Vehicle settings are looked up by the VIN from
     * staticVehicleData. The view model takes VIN, model, plate and image from staticVehicleData
     * and the aux heat time from the composite user's selected vehicle. The unlock and last-mile
     * notification flags come from vehicleSettings.
     */
    private AggregatedSettingsModel createAggregatedModel(UserSettings userSettings, CompositeUser compositeUser, StaticVehicleData staticVehicleData, List<FeatureEnablement> featureEnablements, String remoteConfigurationUrl) {
        if (userSettings == null) {
            return null;
        }
        final VehicleSettings vehicleSettings = userSettings.getVehicleSettingsForVin(staticVehicleData.getVin());
        CarSettingsViewModel settingsViewModel = new CarSettingsViewModel(
                staticVehicleData.getVin(),
                staticVehicleData.getModel(),
                staticVehicleData.getLicensePlate(),
                staticVehicleData.getImageUrl(),
                compositeUser.getSelectedVehicle().getAuxHeatTimeSelection(),
                vehicleSettings.isNotifyOnUnlocked(),
                vehicleSettings.isLastMileNotification()
        );
        return new AggregatedSettingsModel(vehicleSettings, settingsViewModel, featureEnablements, remoteConfigurationUrl, userSettings);

    }

    /**
     * With isOcc true, getCompositeUser() is returned as is, with no schedulers or error hook
     * added here. Otherwise loadUser() runs on the subscribe scheduler, and a failure calls
     * onLoadFailed before the error reaches the zip. So a failing non-OCC load triggers both
     * onLoadFailed and onSettingsLoadError.
     */
    private Observable<CompositeUser> loadCompositeUser(final boolean isOcc) {
        if (isOcc) {
            return dataStore.getCompositeUser();
        }
        return dataStore
                .loadUser()
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .doOnError(e -> onLoadFailed());
    }
}
