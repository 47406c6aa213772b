/*
 * Drives the navigation drawer: it loads the vehicle list, the user's feature status, feature
 * enablements and app sections from the repositories, and reports the results to the bound
 * IDrawerListener. attachListener starts the flow by binding the listener, loading the vehicle
 * list when a fin and a ciamId are stored, registering for Bluetooth status callbacks and loading
 * the enablements that decide the reminder prompt. The selected fin in appPreferences is the
 * shared state: most loads read it, and selectVehicle and refreshFeatureStatus write it. Most
 * requests go through addSubscription, so stop() cancels them together. The firstLoad and
 * newsfeedEnabled fields are state held only in memory.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.features.FeatureStatusCategory;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.FeatureStatus;
import com.ixtatia.mm.android.features.json.State;
import com.ixtatia.mm.android.features.json.UserGroup;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.repositories.bff.model.User;
import com.ixtatia.mm.android.repositories.bff.model.VehicleType;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.json.UserSettings;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing BluetoothFeaturesStatusListener lets bluetoothFeaturesStatusHelper report back
 * through onStatusLoaded and onError once attachListener registers this presenter with
 * setListener.
 */
public class DrawerPresenter extends BasePresenter<IDrawerContract.IDrawerListener> implements IDrawerContract.IDrawerPresenter, BluetoothFeaturesStatusHelper.BluetoothFeaturesStatusListener {
    @Inject
    FeatureStatusRepository featureStatusRepository;

    @Inject
    AppPreferences appPreferences;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Inject
    SettingsRepository settingsRepository;

    @Inject
    BluetoothFeaturesStatusHelper bluetoothFeaturesStatusHelper;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    PushRegistration pushRegistration;

    @Inject
    IVehicleCommandContract.ICommandManager commandManager;

    @Inject
    ActivitiesTracker activitiesTracker;

    /**
     * Starts true and is cleared after the first applyMyCarPhases, so later enablement loads show
     * the reminder only after the app returns from the background.
     */
    private Boolean firstLoad = true;

    /**
     * Stays null until applyNewsfeedSetting stores a value; loadNewsfeedSetting treats null as
     * "not yet fetched".
     */
    protected Boolean newsfeedEnabled;

    private void loadFeatureStatus() {
        // A user without vehicles has none to ask the feature service about: an interested user.
        if (Strings.isNullOrEmpty(appPreferences.getSelectedFin())) {
            applyFeatureStatus(new FeatureStatus(UserState.USER_INTEREST.name(), null));
            return;
        }
        // Runs after refreshData has fetched the user; first() applies only the first status
        // emitted, and errors go to the network toast handler.
        addSubscription(featureStatusRepository.getFeatureStatus(appPreferences.getSelectedFin()).observeOn(mainScheduler).first().subscribe(this::applyFeatureStatus, networkFailureToastHandler));
    }

    private void loadFeatureEnablements() {
        // The MYCAR phase enablements for the selected fin decide the reminder prompt; errors are
        // only logged, so a failure shows no prompt.
        addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedFin()).first().
            subscribeOn(ioScheduler).observeOn(mainScheduler).
            subscribe(this::applyMyCarPhases, Logger::error)
        );
    }

    /**
     * Calls showReminderPrompt exactly once. Phase 1 takes precedence: when phase1 is true, phase
     * 0 is never checked, so a phase-1 reminder that is not yet due results in (false, false) even
     * if phase 0 is due.
     */
    private void showReminderIfDue(Boolean phase0, Boolean phase1) {
        if (phase1) {
            Date now = new Date();
            Date lastReminder = appPreferences.getPhase1LastReminderDate();
            Boolean reminderDisabled = appPreferences.isPhase1ReminderDisabled();
            Boolean firstTime = false;
            int intervalInMinutes = appPreferences.getPhase1ReminderInterval();
            int timeDiffInMinutes = 0;
            if (null == lastReminder) {
                firstTime = true;
            } else {
                // Converts the millisecond gap to whole minutes, truncating: a gap of 150,000 ms
                // gives 2, and with an interval of 60 the prompt shows only once the gap reaches
                // 3,600,000 ms.
                timeDiffInMinutes = (int) ((now.getTime() - lastReminder.getTime()) / 1000 / 60);
            }
            // either show reminderPrompt when it hasn't yet been shown on this device or when the last time was displayed longer than the interval ago
            // except if the customer disabled the reminders on this device!
            if (!reminderDisabled && (firstTime || (timeDiffInMinutes >= intervalInMinutes))) {
                listener.showReminderPrompt(false, true);
                return;
            }
        } else if (phase0) {
            Date now = new Date();
            Date nextReminderDate = appPreferences.getPhase0NextReminderDate();
            // either show reminderPrompt when it hasn't yet been shown on this device
            // or when the next reminder date has passed
            // except if the customer disabled the reminders
            if (!appPreferences.isPhase0ReminderDisabled() && (nextReminderDate == null || now.after(nextReminderDate))) {
                listener.showReminderPrompt(true, false);
                return;
            }
        }
        listener.showReminderPrompt(false, false);
    }

    /**
     * Starts one enablement request per VIN, and each is subscribed independently, so results may
     * arrive in any order and a separate settings error can show for each VIN that fails. An empty
     * list starts nothing.
     */
    private void updateVehicleSettingsForVins(List<String> vinsList, boolean enabled, UserSettings userSettings, String lastVin) {
        for (final String vin : vinsList) {
            addSubscription(gatewayRepository.getFeatureEnablements(vin).subscribe(
                featureEnablements -> updateVehicleNotificationSettings(enabled, featureEnablements, userSettings, vin, lastVin),
                e -> listener.showSettingsError()
            ));
        }
    }

    private void syncVehicleSettings(boolean enabled, UserSettings userSettings, String lastVin) {
        // The account-level update passes enabled for both of its flags and runs in parallel with
        // the vehicle-list request; its result is only logged.
        addSubscription(settingsRepository.updateNotificationSettings(enabled, enabled).subscribe(
            newUserSettings -> Logger.debug("Successfully updated user Settings"),
            Logger::error
        ));
        addSubscription(gatewayRepository.getCompactVehicles().
            map(list -> Stream.of(list).
                filter(vehicle -> vehicle.getType() == VehicleType.STANDARD).
                map((Function<CompactVehicle, String>) CompactVehicle::getFin).
                collect(Collectors.toList())).
            subscribe(
                vinsList -> updateVehicleSettingsForVins(vinsList, enabled, userSettings, lastVin),
                Logger::error
            ));
    }

    /**
     * userSettings is the snapshot loaded in loadVehicleSettings and is used only for the
     * comparison. Battery charging and Bluetooth become true only when enabled is true and their
     * feature is ACTIVATED. Example: enabled=true with charging not ACTIVATED gives
     * batteryCharging=false, so a vehicle whose only false flag is battery charging is left
     * untouched.
     */
    private void updateVehicleNotificationSettings(final boolean enabled, List<FeatureEnablement> featureEnablements, final UserSettings userSettings, final String vin, final String lastVin) {
        final Enablement chargingClimaControlEnablement = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CHARGING_CLIMA_CONTROL.name());
        final Enablement androidBluetoothEnablement = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.ANDROID_BLUETOOTH_FEATURES.name());

        final boolean batteryCharging = enabled && chargingClimaControlEnablement == Enablement.ACTIVATED;
        final boolean bluetooth = enabled && androidBluetoothEnablement == Enablement.ACTIVATED;

        //only existing settings for this vin are updated, and only if any of them differs from the new values.
        VehicleSettings currentSettings = userSettings.getVehicleSettingsForVin(vin);

        if (currentSettings != null &&
                (currentSettings.isNotifyOnCarAlarm() != enabled ||
                        currentSettings.isNotifyOnSpeedFencing() != enabled ||
                        currentSettings.isNotifyOnTrafficViolation() != enabled ||
                        currentSettings.isLastMileNotification() != enabled ||
                        currentSettings.isNotifyOnUnlocked() != enabled ||
                        currentSettings.isNotifyOnBatteryCharging() != batteryCharging ||
                        currentSettings.isNotifyOnLeaAssist() != enabled ||
                        currentSettings.isNotifyOnTrafficRestriction() != enabled ||
                        currentSettings.isBluetooth() != bluetooth ||
                        currentSettings.isNotifyOnIntelligentPreCondition() != enabled ||
                        currentSettings.isNotifyOnIntelligentCharging() != enabled)
                ) {
            // The arguments are positional, so batteryCharging and bluetooth must stay in the
            // slots the VehicleSettings constructor expects for them; every other boolean slot
            // receives enabled.
            VehicleSettings settings = new VehicleSettings(
                enabled,
                enabled,
                enabled,
                enabled,
                enabled,
                enabled,
                batteryCharging,
                enabled,
                enabled,
                vin,
                bluetooth,
                enabled,
                enabled,
                0,
                enabled,
                enabled
            );
            settingsRepository.updateVehicleSettings(lastVin, vin, settings).
                subscribe(
                    () -> Logger.debug("Successfully updated Vehicle Settings"),
                    e -> listener.showSettingsError()
                );
        }
    }

    /**
     * Stores the user state before reporting it. isOrdered needs all three: a non-empty fin, a fin
     * containing "ORDEREDVEHICLE", and PRODUCTION_TRACKER enabled under INSPIRE_ME. It also
     * receives the USER_INTEREST status that loadFeatureStatus builds when no fin is stored.
     */
    private void applyFeatureStatus(FeatureStatus featureStatus) {
        appPreferences.setUserState(featureStatus.getUserState());
        boolean isOrdered = !Strings.isNullOrEmpty(appPreferences.getSelectedFin()) &&
            appPreferences.getSelectedFin().contains("ORDEREDVEHICLE") &&
            FeatureStatusUtil.getState(featureStatus, FeatureStatusCategory.CategoryName.INSPIRE_ME,
                Feature.FeatureName.PRODUCTION_TRACKER) == State.ENABLED;
        boolean showServiceAgreementsPrompt = FeatureStatusUtil.getState(featureStatus, FeatureStatusCategory.CategoryName.GENERAL,
            Feature.FeatureName.DISPLAY_SERVICEAGREEMENTS_PROMPT) == State.ENABLED;
        listener.showUserGroupState(featureStatus.getUserGroupForUserState(), isOrdered, showServiceAgreementsPrompt);
    }

    /**
     * Hides the newsfeed but leaves newsfeedEnabled null, so the next loadNewsfeedSetting requests
     * the enablements again.
     */
    private void showFeatureError(Throwable e) {
        listener.setNewsfeedVisible(false);
        Logger.error("Feature service could not be fetched", e);
    }

    private void applyMyCarPhases(List<FeatureEnablement> featureEnablements) {
        // wasInBackground lets a return from the background show the reminder again, even after
        // firstLoad has been cleared.
        if (firstLoad || activitiesTracker.wasInBackground()) {
            showReminderIfDue(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.MYCAR_PHASE_0.name()) == Enablement.ACTIVATED,
                    FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.MYCAR_PHASE_1.name()) == Enablement.ACTIVATED);
            firstLoad = false;
        }
    }

    private void applyNewsfeedSetting(List<FeatureEnablement> featureEnablements) {
        // The result is kept in the field and in preferences; once it is set, loadNewsfeedSetting
        // reuses the field and does not fetch again for this presenter.
        newsfeedEnabled = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PERSONALIZED_NEWSFEED.name()).equals(Enablement.ACTIVATED);
        listener.setNewsfeedVisible(newsfeedEnabled);
        appPreferences.setNewsfeedEnabled(newsfeedEnabled);
    }

    public DrawerPresenter(Context applicationContext, IDrawerContract.IDrawerListener listener) {
        super(applicationContext, listener);
    }

    /**
     * A null or empty list shows nothing and loads nothing. When no fin is stored yet, the default
     * fin is picked and saved before the list is shown, so the view and the later loads use the
     * same fin.
     */
    private void handleVehicleList(List<CompactVehicle> vehicles) {
        if (vehicles != null && !vehicles.isEmpty()) {
            String lastFin = appPreferences.getSelectedFin();
            if (Strings.isNullOrEmpty(lastFin)) {
                lastFin = VehicleUtil.getDefaultFin(vehicles);
                appPreferences.setSelectedFin(lastFin);
            }
            listener.showVehicles(vehicles, lastFin);
            //for an ordered vehicle the app sections and feature enablements are loaded for "" instead of its fin.
            loadAppSections(lastFin.contains("ORDERED") ? "" : lastFin);
            loadCarImageCacheSetting(lastFin.contains("ORDERED") ? "" : lastFin);
        }
    }

    /**
     * zip emits only when both the app sections and the enablements have arrived, pairing them. If
     * either fails, none of the four show calls run and the toast handler gets the error. There is
     * no first(), so every further pair repeats all four calls.
     */
    private void loadAppSections(String fin) {
        addSubscription(Observable.zip(gatewayRepository.getAppSections(fin),
            gatewayRepository.getFeatureEnablements(fin).map(features -> FeatureStatusUtil.getEnablement(features, Feature.FeatureName.ADD_VEHICLE.name())),
            Pair::new)
            .subscribeOn(ioScheduler).observeOn(mainScheduler)
            .doOnNext(response -> listener.showMobilityEnabled(response.getFirst().getMobilityEnabled()))
            .doOnNext(response -> listener.showProductsEnabled(response.getFirst().getProductsEnabled()))
            .doOnNext(response -> listener.showNewsEnabled(response.getFirst().getNewsEnabled()))
            .doOnNext(response -> listener.showAddVehicleEnabled(response.getSecond() == Enablement.ACTIVATED))
            .subscribe(
                response -> Logger.debug("Successfully loaded AppSections and AddNewVehicle-FeatureEnablement!"),
                e -> networkFailureToastHandler.call(e)
            )
        );
    }

    /**
     * Passing this::refreshData as the retry reruns both requests. The vehicle-list result here is
     * only logged.
     */
    @Override
    public void refreshData() {
        // fetch compact vehicle list
        addSubscription(gatewayRepository.getCompactVehicles().doOnNext(list -> {}).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(
            carsList -> Logger.debug("Successfully fetched vehicle-list"),
            Logger::error
        ));

        // fetch user data, then load the feature status
        addSubscription(gatewayRepository.getUser().subscribeOn(ioScheduler).observeOn(mainScheduler).
            doOnError(e -> listener.showErrorWithRetry(e, this::refreshData)).
            first().subscribe(
                user -> loadFeatureStatus(),
                Logger::error
            ));
    }

    @Override
    public void clearFeatureCache() {
        featureStatusRepository.clearCache();
    }

    /**
     * Nothing is fetched without a fin or for a fin starting with "ORDEREDVEHICLE". The request
     * uses Schedulers.io() directly and has no observeOn, so storeStaticVehicleData writes
     * preferences on an IO thread.
     */
    @Override
    public void loadStaticVehicleData() {
        String lastFin = appPreferences.getSelectedFin();
        if (!Strings.isNullOrEmpty(lastFin) && !lastFin.startsWith("ORDEREDVEHICLE")) {
            addSubscription(gatewayRepository.getStaticVehicleData(lastFin).
                subscribeOn(Schedulers.io()).
                doOnNext(this::storeStaticVehicleData).
                subscribe(
                    data -> Logger.debug("Successfully fetched StaticVehicleData"),
                    Logger::error
                ));
        }
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields through the application component; the repository calls in this
        // class depend on it having run.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The listener is bound first because the loads started here call it. The Bluetooth listener
     * is set before refreshStatus so that the status result reaches onStatusLoaded.
     * loadFeatureEnablements runs even when no fin is stored.
     */
    @Override
    public void attachListener(IDrawerContract.IDrawerListener listener) {
        bindListener(listener);

        //the vehicle list is only loaded when both the fin and the ciamId are known
        if (!Strings.isNullOrEmpty(appPreferences.getSelectedFin()) && !Strings.isNullOrEmpty(appPreferences.getCiamId())) {
            loadVehicleList();
        }
        bluetoothFeaturesStatusHelper.setListener(this);
        bluetoothFeaturesStatusHelper.refreshStatus(false);
        loadFeatureEnablements();
    }

    @Override
    public void checkUserRating(UserGroup userGroup) {
        addSubscription(featureStatusRepository.getFeatureStatus(appPreferences.getSelectedFin()).subscribeOn(ioScheduler).
            observeOn(mainScheduler).
            first().subscribe(
                featureStatus -> {
                    if (FeatureStatusUtil.isEnabled(featureStatus, FeatureStatusCategory.CategoryName.GENERAL,
                            Feature.FeatureName.ASK_USER_RATING)) {
                        listener.showRatingDialog();
                    }
                },
                Logger::error
            ));
    }

    @Override
    public void selectVehicle(CompactVehicle vehicle) {
        appPreferences.setSelectedFin(vehicle.getFin());
        appPreferences.setSelectedVehicleInfo(null);
        retrofitClientFactory.getConfigurationRepository().updateFin(vehicle.getFin());
        addSubscription(featureStatusRepository.getFeatureStatus(vehicle.getFin()).first().subscribe(
            featureStatus -> appPreferences.setUserState(featureStatus.getUserState()),
            Logger::error
        ));
        // For an ordered vehicle, the repository is reset and a status is requested with a null
        // fin. The result is ignored, and only a failure reaches the view, as a vehicle-select
        // error.
        if (vehicle.getType() == VehicleType.ORDERED) {
            featureStatusRepository.reset();
            addSubscription(featureStatusRepository.getFeatureStatus(null).observeOn(mainScheduler).first().subscribe(
                featureStatus -> { },
                listener::showVehicleSelectError
            ));
        }
        loadVehicleList();
        bluetoothFeaturesStatusHelper.refreshStatus(true);
    }

    @Override
    public void loadVehicleSettings(final boolean enabled, final String lastVin) {
        addSubscription(settingsRepository.loadSettings(lastVin).subscribe(
            userSettings -> syncVehicleSettings(enabled, userSettings, lastVin),
            Logger::error
        ));
    }

    @Override
    public void onStatusLoaded(boolean bluetoothLongRangeUnlock, boolean bluetoothShortRangeUnlock, boolean enableExportVehicleLog) {
        listener.showFeatureFlags(bluetoothLongRangeUnlock, bluetoothShortRangeUnlock, enableExportVehicleLog);
    }

    /**
     * Public because loadStaticVehicleData calls it from doOnNext on an IO thread; all three
     * values come from the one StaticVehicleData.
     */
    public void storeStaticVehicleData(StaticVehicleData vehicleData) {
        appPreferences.setModel(vehicleData.getModel());
        appPreferences.setModelYear(vehicleData.getModelYear());
        appPreferences.setBaumuster(vehicleData.getBaumuster());
    }

    @Override
    public void onError(String message) {
        // Bluetooth status failures are logged only when the companion has not suppressed logging,
        // and nothing is shown to the user.
        if (!Companion.isLogSuppressed()) {
            Logger.error("Failed to load Bluetooth features status: " + message);
        }
    }

    @Override
    public void refreshFeatureStatus(final String fin) {
        addSubscription(featureStatusRepository.getFeatureStatus(appPreferences.getSelectedFin()).observeOn(mainScheduler).first().subscribe(this::applyFeatureStatus,
                e -> {
                    listener.showLoadError(e);
                    appPreferences.setSelectedFin(fin);
                    refreshData();
                })
        );
    }

    /**
     * Because subscribeOn applies to the whole chain wherever it is placed, the request runs on
     * ioScheduler and the flag is still stored on mainScheduler.
     */
    void loadCarImageCacheSetting(String fin) {
        addSubscription(
            gatewayRepository.getFeatureEnablements(fin).observeOn(mainScheduler).subscribeOn(ioScheduler)
                .subscribe(featureEnablements ->
                        appPreferences.setCarImageCacheEnabled(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.ENABLED_CAR_IMAGE_CACHE.name()) == Enablement.ACTIVATED
                    ),
                    Logger::error
                )
        );
    }

    @Override
    public void pollCommandStatus() {
        // Without a command manager there is nothing to poll, so the view gets neither success nor
        // error.
        if (null == commandManager) {
            return;
        }
        addSubscription(commandManager.getPollingResponses().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).first().
            subscribe(
                pollingResponse -> {
                    // Only the first polling response counts. Success requires a response, a
                    // command response and the SUCCESS status; a missing response or any other
                    // status becomes the generic error.
                    if (pollingResponse == null || pollingResponse.getCommandResponse() == null || pollingResponse.getCommandResponse().getStatus() != VehicleCommandResponseStatus.SUCCESS) {
                        listener.showCommandError(new Throwable("Unknown vehicle command polling error"));
                    } else {
                        listener.onCommandSucceeded();
                    }
                },
                error -> listener.showCommandError(error)
            ));
    }

    @Override
    public void stop() {
        unsubscribeAll();
    }

    /**
     * Vehicles and the user's ciamId are requested together, and zip waits for both.
     * handleVehicleList runs before the ciamId is stored, and first() stops after the first pair.
     * If either request fails, neither is applied.
     */
    @Override
    public void loadVehicleList() {
        addSubscription(Observable.zip(
            gatewayRepository.getCompactVehicles().map(VehicleListTransform.INSTANCE),
            gatewayRepository.getUser().map(User::getCiamId),
            Pair::new
        ).subscribeOn(ioScheduler).observeOn(mainScheduler)
            .doOnNext(response -> handleVehicleList(response.getFirst()))
            .doOnNext(response -> appPreferences.setCiamId(response.getSecond()))
            .first()
            .subscribe(
                response -> Logger.debug("Successfully loaded CompactVehicleList and CiamID!"),
                e -> networkFailureToastHandler.call(e)
            )
        );
    }

    @Override
    public void loadNewsfeedSetting() {
        if (null != newsfeedEnabled) {
            listener.setNewsfeedVisible(newsfeedEnabled);
        } else {
            // The enablements are requested with an empty fin rather than the selected one, so the
            // newsfeed setting does not depend on the chosen vehicle.
            addSubscription(gatewayRepository.getFeatureEnablements("").first().subscribe(this::applyNewsfeedSetting, this::showFeatureError));
        }
    }
}
