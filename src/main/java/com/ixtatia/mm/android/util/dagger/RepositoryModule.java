/*
 * Dagger module that wires the app's network-backed repositories and session services. A single
 * RetrofitClientFactory is the hub, built from preferences, JSON mapping, OAuth, certificate
 * pinning, language and URL helpers. Every repository provided here except OAuthRepository takes
 * that factory, either directly or wrapped in a DynamicRetrofitClientExecutor for one Retrofit
 * client interface. Methods marked @Singleton yield one instance per component, while
 * provideRepositoryManager and provideGuideVideoRepository are unscoped, so Dagger calls them
 * again for every request. RepositoryManager groups the cacheable repositories and is in turn
 * consumed by SessionManager.
 */
package com.ixtatia.mm.android.util.dagger;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.CacheableObservableRepository;
import com.ixtatia.mm.android.RepositoryManager;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.authentication.http.ClientCertSocketFactory;
import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.foursquare.FoursquareRepository;
import com.ixtatia.mm.android.guidevideos.GuideVideoRepository;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;
import com.ixtatia.mm.android.location.evemsp.EvEmspRetrofitClient;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.AppDataRepository;
import com.ixtatia.mm.android.repositories.bff.DashboardDataRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.VehicleDataRepository;
import com.ixtatia.mm.android.repositories.retrofitclients.AppDataRetrofitClient;
import com.ixtatia.mm.android.repositories.retrofitclients.DashboardDataRetrofitClient;
import com.ixtatia.mm.android.repositories.retrofitclients.VehicleDataRetrofitClient;
import com.ixtatia.mm.android.repositories.sas.SasRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.BffRepository;
import com.ixtatia.mm.android.settings.BffRetrofitClient;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.user.UserServiceRetrofitClient;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.CommandManager;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {

    /**
     * Each call builds a new executor bound to one Retrofit client interface, so repositories
     * never share an executor even when they name the same interface, as BffRepository and
     * DeviceRepository both do with BffRetrofitClient.
     */
    @NonNull
    private <T> DynamicRetrofitClientExecutor<T> createRetrofitClientExecutor(RetrofitClientFactory retrofitClientFactory, Class<T> clientClass) {
        return new DynamicRetrofitClientExecutor<>(retrofitClientFactory, clientClass);
    }


    /**
     * Unscoped: each injection of RepositoryManager runs this method again and builds a new
     * manager. Six of the seven repositories it receives are singletons, but GuideVideoRepository
     * is also unscoped, so each manager gets its own instance of it.
     */
    @Provides
    public RepositoryManager provideRepositoryManager(GuideVideoRepository guideVideoRepository,
                                                      NewsFeedSettingsRepository newsFeedSettingsRepository,
                                                      OrderManagementRepository orderManagementRepository,
                                                      UserServiceRepository userServiceRepository,
                                                      WarninglampRepository warninglampRepository,
                                                      SettingsRepository settingsRepository,
                                                      FeatureStatusRepository featureStatusRepository) {
        // The six cacheable repositories are copied into an ArrayList, giving RepositoryManager a
        // resizable list rather than the fixed-size view Arrays.asList returns;
        // FeatureStatusRepository is kept out of this list and passed separately.
        List<CacheableObservableRepository> repositories = new ArrayList<>(Arrays.asList(
                guideVideoRepository,
                newsFeedSettingsRepository,
                orderManagementRepository,
                userServiceRepository,
                warninglampRepository,
                settingsRepository
        ));

        // Starts empty; wrapping it in an ArrayList makes the list mutable, unlike
        // Collections.emptyList itself.
        List<CacheableObservableRepository> repositoriesToBeUpdatedAlways = new ArrayList<>(Collections.emptyList());

        // A one-element list holding the single FeatureStatusRepository, matching the list type
        // the RepositoryManager constructor takes.
        List<FeatureStatusRepository> featureStatusRepositories = new ArrayList<>(Arrays.asList(featureStatusRepository));

        return new RepositoryManager(repositories, repositoriesToBeUpdatedAlways, featureStatusRepositories);
    }

    /**
     * One RetrofitClientFactory per component, so every repository below shares the same factory
     * object.
     */
    @Singleton
    @Provides
    public RetrofitClientFactory provideRetrofitClientFactory(ClientCertSocketFactory clientCertSocketFactory,
                                                              AppPreferences appPreferences,
                                                              ObjectMapper objectMapper,
                                                              OAuthService oAuthService,
                                                              OAuthRepository oAuthRepository,
                                                              CertificatePinningService certificatePinningService,
                                                              LanguageHelper languageHelper,
                                                              UrlUtils urlUtils) {
        // Arguments follow the constructor's own order, which differs from this method's parameter
        // list: clientCertSocketFactory goes sixth, after certificatePinningService.
        return new RetrofitClientFactory(appPreferences, objectMapper, oAuthService, oAuthRepository, certificatePinningService, clientCertSocketFactory, languageHelper, urlUtils);
    }

    /**
     * StaleDataMonitor receives a Provider<Timer> rather than a Timer, so it decides when, and how
     * often, to obtain one.
     */
    @Singleton
    @Provides
    public StaleDataMonitor provideStaleDataMonitor(CompositeDataStore compositeDataStore, Provider<Timer> timerProvider, AppPreferences appPreferences) {

        return new StaleDataMonitor(compositeDataStore, timerProvider, appPreferences);

    }

    /**
     * SessionManager is a singleton but depends on the unscoped RepositoryManager, so it keeps the
     * one manager built when it was created, separate from managers injected elsewhere.
     */
    @Singleton
    @Provides
    public SessionManager provideSessionManager(CompositeDataStore compositeDataStore,
                                                AppPreferences appPreferences,
                                                RepositoryManager repositoryManager,
                                                CurrentRoutingRequest currentRoutingRequest,
                                                OAuthService oAuthService) {
        return new SessionManager(compositeDataStore, appPreferences, repositoryManager, currentRoutingRequest, oAuthService);
    }

    /**
     * OAuthRepository is built from the ObjectMapper alone and feeds into
     * provideRetrofitClientFactory. If it also depended on RetrofitClientFactory, Dagger would
     * report a dependency cycle.
     */
    @Singleton
    @Provides
    public OAuthRepository provideOAuthRepository(ObjectMapper objectMapper) {
        return new OAuthRepository(objectMapper);
    }

    /**
     * Combines preferences with the gateway and settings repositories; both are singletons, so the
     * helper sees the same instances as other consumers.
     */
    @Singleton
    @Provides
    public BluetoothFeaturesStatusHelper provideBluetoothFeaturesStatusHelper(AppPreferences appPreferences,
                                                                              GatewayRepository gatewayRepository,
                                                                              SettingsRepository settingsRepository) {
        return new BluetoothFeaturesStatusHelper(appPreferences, gatewayRepository, settingsRepository);
    }

    /**
     * NewsFeedRepository takes the shared NewsFeedSettingsRepository singleton and the gateway,
     * alongside its own RetrofitClientFactory access.
     */
    @Singleton
    @Provides
    public NewsFeedRepository provideNewsFeedRepository(AppPreferences appPreferences,
                                                        NewsFeedSettingsRepository newsFeedSettingsRepository,
                                                        GatewayRepository gatewayRepository,
                                                        RetrofitClientFactory retrofitClientFactory,
                                                        LanguageHelper languageHelper) {
        return new NewsFeedRepository(appPreferences, newsFeedSettingsRepository, gatewayRepository, retrofitClientFactory, languageHelper);
    }

    /**
     * Singleton, so the instance placed in RepositoryManager's list is the same one
     * NewsFeedRepository uses.
     */
    @Singleton
    @Provides
    public NewsFeedSettingsRepository provideNewsFeedSettingsRepository(RetrofitClientFactory retrofitClientFactory, LanguageHelper languageHelper) {
        return new NewsFeedSettingsRepository(retrofitClientFactory, languageHelper);
    }

    /**
     * PushRegistration depends on DeviceRepository and GatewayRepository, both singletons from
     * this module.
     */
    @Singleton
    @Provides
    public PushRegistration providePushRegistration(AppPreferences appPreferences, DeviceRepository deviceRepository,
                                                    GatewayRepository gatewayRepository) {
        return new PushRegistration(appPreferences, deviceRepository, gatewayRepository);
    }

    /**
     * Singleton, so the three sub-repositories and their executors are created once per component.
     */
    @Singleton
    @Provides
    public GatewayRepository provideGatewayRepository(RetrofitClientFactory retrofitClientFactory,
                                                      AppPreferences appPreferences) {
        // The three sub-repositories are built inline rather than requested from Dagger, so these
        // instances exist only inside this GatewayRepository; only AppDataRepository also receives
        // AppPreferences.
        return new GatewayRepository(
                new AppDataRepository(createRetrofitClientExecutor(retrofitClientFactory, AppDataRetrofitClient.class), appPreferences),
                new DashboardDataRepository(createRetrofitClientExecutor(retrofitClientFactory, DashboardDataRetrofitClient.class)),
                new VehicleDataRepository(createRetrofitClientExecutor(retrofitClientFactory, VehicleDataRetrofitClient.class)));
    }


    @Singleton
    @Provides
    public BffRepository provideBffRepository(RetrofitClientFactory retrofitClientFactory) {
        return new BffRepository(createRetrofitClientExecutor(retrofitClientFactory, BffRetrofitClient.class));
    }

    @Singleton
    @Provides
    public DeviceRepository provideDeviceRepository(RetrofitClientFactory retrofitClientFactory, OAuthService oAuthService, AppPreferences appPreferences) {
        // Uses BffRetrofitClient like BffRepository, but through a separate executor from the
        // helper, plus OAuthService and preferences.
        return new DeviceRepository(createRetrofitClientExecutor(retrofitClientFactory, BffRetrofitClient.class), oAuthService, appPreferences);
    }

    /**
     * A single CompositeDataStore is shared by StaleDataMonitor and SessionManager in the same
     * component.
     */
    @Singleton
    @Provides
    public CompositeDataStore provideCompositeDataStore() {
        return new CompositeDataStore();
    }

    /**
     * ConnectivityChecker is built on top of the MaintenanceRepository singleton provided further
     * down.
     */
    @Singleton
    @Provides
    public ConnectivityChecker provideConnectivityChecker(MaintenanceRepository maintenanceRepository) {
        return new ConnectivityChecker(maintenanceRepository);
    }

    /**
     * Binds the ICommandManager interface to the CommandManager implementation, built on
     * VehicleServiceRepository and preferences.
     */
    @Singleton
    @Provides
    public IVehicleCommandContract.ICommandManager provideCommandManager(VehicleServiceRepository vehicleServiceRepository, AppPreferences preferences) {
        return new CommandManager(vehicleServiceRepository, preferences);
    }

    /**
     * The EV charging repository receives an executor for EvEmspRetrofitClient rather than the
     * factory itself.
     */
    @Singleton
    @Provides
    public EvEmspChargingRepository provideEvEmspChargingRepository(RetrofitClientFactory retrofitClientFactory) {
        return new EvEmspChargingRepository(createRetrofitClientExecutor(retrofitClientFactory, EvEmspRetrofitClient.class));
    }

    /**
     * PoiRepository, like most repositories below, takes the RetrofitClientFactory directly
     * instead of an executor.
     */
    @Singleton
    @Provides
    public PoiRepository providePoiRepository(RetrofitClientFactory factory, AppPreferences appPreferences) {
        return new PoiRepository(factory, appPreferences);
    }

    /**
     * Singleton, so the FeatureStatusRepository handed to RepositoryManager is the shared
     * instance.
     */
    @Singleton
    @Provides
    public FeatureStatusRepository provideFeatureStatusRepository(RetrofitClientFactory retrofitClientFactory) {
        return new FeatureStatusRepository(retrofitClientFactory);
    }

    @Singleton
    @Provides
    public SettingsRepository provideSettingsRepository(RetrofitClientFactory retrofitClientFactory, AppPreferences appPreferences) {
        return new SettingsRepository(retrofitClientFactory, appPreferences);
    }

    @Singleton
    @Provides
    public FoursquareRepository provideFoursquareRepository(RetrofitClientFactory retrofitClientFactory) {
        return new FoursquareRepository(retrofitClientFactory);
    }

    /**
     * Unlike its neighbours, UserServiceRepository receives an executor for
     * UserServiceRetrofitClient instead of the factory.
     */
    @Singleton
    @Provides
    public UserServiceRepository provideUserServiceRepository(RetrofitClientFactory retrofitClientFactory, AppPreferences appPreferences) {
        return new UserServiceRepository(createRetrofitClientExecutor(retrofitClientFactory, UserServiceRetrofitClient.class), appPreferences);
    }

    @Provides
    public GuideVideoRepository provideGuideVideoRepository(RetrofitClientFactory retrofitClientFactory) {
        return new GuideVideoRepository(retrofitClientFactory);
    }

    @Singleton
    @Provides
    public VehicleServiceRepository provideVehicleServiceRepository(RetrofitClientFactory retrofitClientFactory, AppPreferences appPreferences) {
        return new VehicleServiceRepository(retrofitClientFactory, appPreferences);
    }

    @Singleton
    @Provides
    public InboxRepository provideInboxRepository(RetrofitClientFactory retrofitClientFactory) {
        return new InboxRepository(retrofitClientFactory);
    }

    /**
     * This repository also backs ConnectivityChecker above.
     */
    @Singleton
    @Provides
    public MaintenanceRepository provideMaintenanceRepository(RetrofitClientFactory retrofitClientFactory) {
        return new MaintenanceRepository(retrofitClientFactory);
    }

    @Singleton
    @Provides
    public OrderManagementRepository provideOrderManagementRepository(RetrofitClientFactory retrofitClientFactory) {
        return new OrderManagementRepository(retrofitClientFactory);
    }

    @Singleton
    @Provides
    public SasRepository provideSasRepository(RetrofitClientFactory retrofitClientFactory) {
        return new SasRepository(retrofitClientFactory);
    }

    @Singleton
    @Provides
    public SundownRepository provideSundownRepository(RetrofitClientFactory retrofitClientFactory) {
        return new SundownRepository(retrofitClientFactory);
    }

    /**
     * WarninglampRepository is one of the six repositories registered in RepositoryManager.
     */
    @Singleton
    @Provides
    public WarninglampRepository provideWarninglampRepository(RetrofitClientFactory retrofitClientFactory) {
        return new WarninglampRepository(retrofitClientFactory);
    }
}
