/*
 * Drives the dashboard for the selected vehicle: it loads static vehicle data, feature enablements
 * and configuration per VIN and turns them into view models for the
 * IDashboardFragmentState4Listener view. start reads the selected VIN, starts stale-data
 * monitoring and opens Rx subscriptions that load license plate and URLs, load dashboard data,
 * watch command polling failures and load vehicle data. The composite-user stream re-runs
 * loadVehicleData with the user's selected vehicle on each emission, and that path fills the view.
 * stop undoes start by unsubscribing everything registered with addSubscription and stopping the
 * monitor.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.dashboard.model.UserFeatureViewModel;
import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.statusitems.NextServiceStatus;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.EmptyAction1;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.GarageManager;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.polling.PollingResponse;

import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Triple;

import org.pmw.tinylog.Logger;

import rx.Observable;

public class DashboardFragmentState4Presenter extends BasePresenter<IDashboardFragmentState4Listener> {

    @Inject
    OrderManagementRepository orderManagementRepository;

    @Inject
    VehicleServiceRepository vehicleServiceRepository;

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Inject
    FeatureStatusRepository featureStatusRepository;

    @Inject
    StaleDataMonitor staleDataMonitor;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    @Inject
    AppPreferences appPreferences;

    @Inject
    UnitProvider unitProvider;

    @Inject
    ImageService imageService;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    MeasurementProvider measurementProvider;

    @Inject
    GarageManager garageManager;

    /**
     * Source of the polling responses that watchPollingFailure listens to.
     */
    @Inject
    IVehicleCommandContract.ICommandManager commandManager;

    @Override
    public void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void clearConfiguration() {
        // Only clears the configuration client's cache; nothing is reloaded here.
        retrofitClientFactory.getConfigurationClient().clearCache();
    }

    public void reloadUser() {
        // Clears the order repository's cache, then fetches the user again and refreshes the
        // composite user.
        orderManagementRepository.clearCache();
        loadCompositeUser();
    }

    public void start() {
        String initialVin = appPreferences.getSelectedVin();
        staleDataMonitor.startMonitoring("Dashboard Fragment");

        loadLicensePlateAndUrls();
        loadDashboardData();
        watchPollingFailure();
        // A null vehicle makes updateView return before touching the view, so this call only
        // fetches the three sources. Only a failure reaches the view, through showPollError.
        loadVehicleData(null, initialVin);
        garageManager.selectVin(initialVin);
    }

    public void stop() {
        // Unsubscribes every subscription registered with addSubscription, including the open
        // composite-user and polling streams, before the monitor stops.
        unsubscribeAll();
        staleDataMonitor.stopMonitoring();
    }

    private void loadCompositeUser() {
        // A fetchUser error is shown with showFetchError on the main thread as it passes. The
        // stream then switches back to the IO scheduler so refreshCompositeUser runs off the main
        // thread. The same error then also reaches showDataLoadError, so a failed fetch triggers
        // both view callbacks.
        Observable<CompositeUser> observable = gatewayRepository.fetchUser()
                .observeOn(mainScheduler).doOnError(view::showFetchError).observeOn(ioScheduler)
                .flatMap(user -> compositeDataStore.refreshCompositeUser());

        // first() takes the first refreshed composite user and EmptyAction1 ignores it, so only
        // errors are acted on; an empty stream makes first() fail into showDataLoadError as well.
        addSubscription(observable
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .first()
                .subscribe(
                        new EmptyAction1<CompositeUser>(),
                        throwable -> view.showDataLoadError(throwable, compositeDataStore)
                ));
    }

    /**
     * Load the license plate and the urls.
     */
    private void loadLicensePlateAndUrls() {
        // zip waits for one static-data item and one configuration for the selected VIN and pairs
        // the license plate with the configuration's URLs; first() stops after that pair. There is
        // no subscribeOn or observeOn here, so storeUrls and the view call run on whatever thread
        // the sources emit on.
        addSubscription(Observable.zip(
                gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()),
                retrofitClientFactory.getConfigurationClient().getConfiguration(appPreferences.getSelectedVin()),
                (staticVehicleData, configuration) ->
                        new Pair<>(staticVehicleData.getLicensePlate(), configuration.getUrls())
        ).first().subscribe(
                fieldsPair -> storeUrls(fieldsPair.getFirst(), fieldsPair.getSecond()),
                throwable -> view.showCommandFailure(throwable)));
    }

    /**
     * Load the data for the dashboard.
     */
    private void loadDashboardData() {
        // Each static-data item is saved to AppPreferences as it passes, before zip pairs it.
        Observable<StaticVehicleData> staticVehicleDataObservable =
                gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()).doOnNext(this::saveVehicleData);
        Observable<List<FeatureEnablement>> featureEnablementObservable =
                gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin());

        // Subscribing triggers both fetches and the preference write; the combined value is used
        // only for a debug log, and errors are only logged.
        addSubscription(Observable.zip(
                staticVehicleDataObservable,
                featureEnablementObservable,
                (staticVehicleData, featureEnablements) -> new Pair<>(staticVehicleDataObservable, featureEnablementObservable))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .first()
                .subscribe(
                        observablePair -> Logger.debug("Successfully fetched dashboard data"),
                        throwable -> Logger.error(throwable)
                )
        );

        // There is no first() here, so the subscription stays open. Each non-null composite user
        // hides the loading indicator and starts a new loadVehicleData for the user's selected
        // vehicle and the VIN in preferences. Each of those calls adds another subscription, and
        // all are released only in stop.
        addSubscription(compositeDataStore.observeCompositeUser()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .filter(compositeUser -> compositeUser != null)
                .doOnNext(compositeUser -> view.hideLoading())
                .subscribe(
                        compositeUser -> loadVehicleData(compositeUser.getSelectedVehicle(), appPreferences.getSelectedVin()),
                        throwable -> view.showDataError(throwable, compositeDataStore)));
    }

    private void watchPollingFailure() {
        // A response with status FAILED resets the view and other statuses do nothing; a stream
        // error also resets the view and ends this subscription.
        addSubscription(commandManager.getPollingResponses()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .map(pollingResponse -> pollingResponse.getStatus() == PollingResponse.PollingResponseStatus.FAILED)
                .subscribe(isFailure -> {
                    if (isFailure) {
                        view.resetView();
                    }
                }, throwable -> view.resetView()));
    }

    /**
     * Load the basic vehicle data for the dashboard view.
     */
    void loadVehicleData(final CompositeVehicle vehicle, final String vin) {
        // zip combines one item from each of the three sources for the given VIN. Only the first
        // triple is used, reordered into updateView's parameter order, and a failure in any source
        // goes to showPollError.
        Observable<Configuration> configurationObservable =
                retrofitClientFactory.getConfigurationClient().getConfiguration(vin);
        Observable<List<FeatureEnablement>> featureEnablementsObservable =
                gatewayRepository.getFeatureEnablements(vin);
        Observable<StaticVehicleData> staticVehicleDataObservable =
                gatewayRepository.getStaticVehicleData(vin);

        addSubscription(Observable.zip(
                configurationObservable,
                featureEnablementsObservable,
                staticVehicleDataObservable,
                (configuration, featureEnablements, staticVehicleData) ->
                        new Triple<>(configuration, featureEnablements, staticVehicleData)
        ).subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .first()
                .subscribe(
                        (triple) -> updateView(vehicle, triple.getSecond(), triple.getFirst(), triple.getThird()),
                        view::showPollError));
    }

    private UserFeatureViewModel buildFeatureViewModel(CompositeVehicle vehicle, List<FeatureEnablement> featureEnablements, Configuration configuration) {
        // Returns null when any input is null, and updateView passes that null on to
        // showUserFeatures. The VEHICLE_SERVICE_DASHBOARD enablement feeds both NextServiceStatus
        // and vehicleServiceEnablement.
        if (vehicle == null || featureEnablements == null || configuration == null) {
            return null;
        }

        NextServiceStatus nextServiceStatus = new NextServiceStatus(
                vehicle,
                unitProvider,
                null,
                linkoutUrlProvider.getServiceLinkoutUrl(vehicle.getVin(), configuration),
                FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.VEHICLE_SERVICE_DASHBOARD.name()),
                measurementProvider
        );

        // Setters typed as Enablement keep the raw value from FeatureStatusUtil, while the
        // *Enabled setters store true only for ACTIVATED; for example a ME_CLUB value other than
        // ACTIVATED gives meClubEnabled false.
        final UserFeatureViewModel model = new UserFeatureViewModel();
        model.setNextServiceStatus(nextServiceStatus);
        model.setVehicleServiceEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.VEHICLE_SERVICE_DASHBOARD.name()));
        model.setInCarDeliveryEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.IN_CAR_DELIVERY.name()));
        model.setConciergeEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CONCIERGE.name()));
        model.setRemoteStatusEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.REMOTE_STATUS.name()));
        // insurance
        model.setInsuranceEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PHYD_INSURANCE.name()));
        // designated driver
        model.setDesignatedDriverEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.DESIGNATED_DRIVER.name()));
        // traffic violation
        model.setTrafficViolationEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.TRAFFIC_VIOLATION.name()));
        // local plate restriction
        model.setLocalPlateRestrictionEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.LOCAL_PLATE_RESTRICTION.name()));
        // me club
        model.setMeClubEnabled(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.ME_CLUB.name()) == Enablement.ACTIVATED);
        model.setPhoneNumbers(configuration.getPhoneNumbers());
        // car sharing
        model.setCarSharingEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.PRIVATE_CAR_SHARING.name()));
       // ev charging station provider
        model.setChargingStationProviderEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EV_CORE_CHARGING_STATION_PROVIDER.name()));
        model.setChargingPointsEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EV_CHARGING_POINTS.name()));
        // ev charging points shortcut on the dashboard
        model.setChargingPointsShortcutEnablement(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EV_CHARGING_POINTS_DASHBOARD_SHORTCUT.name()));
        // connect store
        model.setConnectStoreEnabled(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.ME_CONNECT_STORE.name()) == Enablement.ACTIVATED);
        // connect service management
        model.setServiceManagementEnabled(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CONNECT_SERVICE_MANAGEMENT_TOGGLE.name()) == Enablement.ACTIVATED);
        // dashboard phase 1
        model.setDashboardPhase1Enabled(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.DASHBOARD_PHASE_1.name()) == Enablement.ACTIVATED);
        return model;
    }

    private VehicleImageAreaViewModel buildVehicleImageAreaViewModel(StaticVehicleData staticVehicleData, ValueWithDistance odometerValue, ValueWithDistance electricRangeValue, List<FeatureEnablement> featureEnablements) {
        // Returns null without static data, and showVehicleImage then receives null.
        if (staticVehicleData == null) {
            return null;
        }
        // The electric range is marked visible only when REMOTE_STATUS_RANGE_HIGHLIGHT_TOGGLE is
        // ACTIVATED; its value is set either way.
        final boolean electricRangeVisible =
                FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.REMOTE_STATUS_RANGE_HIGHLIGHT_TOGGLE.name())
                        == Enablement.ACTIVATED;
        final VehicleImageAreaViewModel vehicleImageAreaViewModel = new VehicleImageAreaViewModel();
        vehicleImageAreaViewModel.setVin(staticVehicleData.getVin());
        vehicleImageAreaViewModel.setOdometerValue(odometerValue);
        vehicleImageAreaViewModel.setElectricRangeVisible(electricRangeVisible);
        vehicleImageAreaViewModel.setElectricRangeValue(electricRangeValue);
        // car image
        vehicleImageAreaViewModel.setCarImage(staticVehicleData.getImageUrl());

        vehicleImageAreaViewModel.setLicensePlate(staticVehicleData.getLicensePlate());
        // The title is the static data's model name.
        vehicleImageAreaViewModel.setVehicleTitle(staticVehicleData.getModel());
        return vehicleImageAreaViewModel;
    }

    /**
     * Called for every static-data item in loadDashboardData and overwrites the same preference
     * keys that DashboardFragmentProductionPresenter.storeVehicleInfo writes.
     */
    private void saveVehicleData(StaticVehicleData staticVehicleData) {
        appPreferences.setVehicleModel(staticVehicleData.getModel());
        appPreferences.setModelYear(staticVehicleData.getModelYear());
        appPreferences.setBaumuster(staticVehicleData.getBaumuster());
    }

    private void updateView(CompositeVehicle vehicle, List<FeatureEnablement> featureEnablements, Configuration configuration, StaticVehicleData staticVehicleData) {
        // A null vehicle skips all view updates, as for the first loadVehicleData call in start.
        // With a vehicle, the image area, last-trip flag, feature model and details are pushed in
        // that order, and either built model may be null if its inputs are.
        if (vehicle == null) {
            return;
        }
        view.showVehicleImage(buildVehicleImageAreaViewModel(
                staticVehicleData,
                vehicle.getOdometerKm(),
                vehicle.getElectricRange(),
                featureEnablements
        ));
        view.setHasVehicleLastTrip(vehicle.hasVehicleLastTrip());
        view.showUserFeatures(buildFeatureViewModel(vehicle, featureEnablements, configuration));
        view.showVehicleDetails(vehicle, vehicle.getVin(), featureEnablements, configuration);
    }

    private void storeUrls(String licensePlate, Urls urls) {
        String inCarDeliveryTrusted = urls.getInCarDeliveryUrl();
        // Only the in-car delivery URL goes through buildLinkoutUrl together with the license
        // plate; the financial-services URL reaches the view unchanged.
        inCarDeliveryTrusted = linkoutUrlProvider.buildLinkoutUrl(inCarDeliveryTrusted, licensePlate);
        String financialUntrusted = urls.getFinancialServicesPHYDUrl();
        view.showVehicleNotice(inCarDeliveryTrusted, financialUntrusted);
    }

}
