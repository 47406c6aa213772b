/*
 * Drives the dashboard view from three sources: feature-enablement flags for the selected VIN,
 * static vehicle data, and the configuration service. Each load method builds an Rx chain that
 * runs on the inherited ioScheduler, delivers on uiScheduler, and is registered with
 * addSubscription. loadDashboardPhase1 turns one flag into the loading indicator's visibility.
 * loadActivateServiceFlag turns another flag into either a visible vehicle area or a dealer-search
 * URL fetched from configuration. loadStaticVehicleData stores model details in preferences and
 * then shows the vehicle image area. The fields are filled when injectDependencies hands this
 * presenter to the application component.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.GarageManager;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardPresenter extends BasePresenter<IDashboardListener> {

    @Inject
    AppPreferences preferences;
    @Inject
    CompositeDataStore compositeDataStore;
    @Inject
    NetworkFailureToastHandler toastHandler;
    @Inject
    RetrofitClientFactory retrofitClientFactory;
    @Inject
    GatewayRepository gatewayRepository;
    @Inject
    GarageManager garageManager;

    @Override
    protected void injectDependencies() {
        // The @Inject fields stay null until this runs, so every load method depends on it having
        // been called first.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void loadDashboardPhase1() {
        // The loading indicator is shown only when DASHBOARD_PHASE_1 is ACTIVATED and hidden
        // otherwise. On an error the failure is only logged and the view is not touched.
        addSubscription(gatewayRepository.getFeatureEnablements(preferences.getSelectedVin())
                .map(this::isDashboardPhase1Enabled)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(this::setLoadingVisible, Logger::error));
    }

    public void loadActivateServiceFlag() {
        // A true result makes the vehicle area visible. A false result starts the configuration
        // fetch in loadDealerSearchUrl.
        addSubscription(gatewayRepository.getFeatureEnablements(preferences.getSelectedVin())
                .map(this::isActivateServiceEnabled)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(this::loadDealerSearchUrl, Logger::error));
    }

    public void loadStaticVehicleData() {
        String vin = preferences.getSelectedVin();
        // A null or empty VIN, or a placeholder starting with ORDEREDVEHICLE, skips both the data
        // fetch and the garage refresh below.
        if (Strings.isNullOrEmpty(vin) || vin.startsWith("ORDEREDVEHICLE")) {
            return;
        }

        // The doOnNext steps run in order, so preferences are saved before the image is shown. On
        // an error doOnError shows the default image and toast, and the error then reaches
        // Logger::error. first() keeps only the first emission. Because first() sits below
        // doOnError, a source that completes empty reaches Logger::error without the default image
        // being shown.
        addSubscription(gatewayRepository.getStaticVehicleData(vin)
           .subscribeOn(ioScheduler)
           .observeOn(uiScheduler)
           .doOnNext(this::saveVehicleData)
           .doOnNext(this::showVehicleImage)
           .doOnError((error) -> showDefaultVehicleImage())
           .first()
           .subscribe(data -> Logger.debug("Successfully fetched static vehicle data"), Logger::error));

        // Runs right after subscribing, without waiting for the fetch, and reads the VIN from
        // preferences again.
        garageManager.refresh(preferences.getSelectedVin());
    }

    /**
     * Returns an empty model for null input. Otherwise it copies the VIN, image URL, license plate
     * and the model (as the title).
     */
    protected VehicleImageAreaViewModel toVehicleImageAreaModel(StaticVehicleData data) {
        VehicleImageAreaViewModel vehicleImageAreaViewModel = new VehicleImageAreaViewModel();
        if (data == null) {
            return vehicleImageAreaViewModel;
        }

        vehicleImageAreaViewModel.setVin(data.getVin());
        vehicleImageAreaViewModel.setCarImage(data.getImageUrl());
        vehicleImageAreaViewModel.setVehicleTitle(data.getModel());
        vehicleImageAreaViewModel.setLicensePlate(data.getLicensePlate());

        return vehicleImageAreaViewModel;
    }

    /**
     * Null data leaves the view unchanged. Otherwise the image area is filled before
     * showEmptyState is called.
     */
    protected void showVehicleImage(StaticVehicleData data) {
        if (data == null) {
            return;
        }
        view.showVehicleImageArea(toVehicleImageAreaModel(data));
        view.showEmptyState();

    }

    /**
     * Error path: shows a connection toast, then a blank image-area model, then the same empty
     * state as the success path.
     */
    private void showDefaultVehicleImage() {
        toastHandler.showConnectionError();
        view.showVehicleImageArea(new VehicleImageAreaViewModel());
        view.showEmptyState();
    }

    /**
     * Null data leaves the stored model, model year and Baumuster untouched.
     */
    protected void saveVehicleData(StaticVehicleData data) {
        if (data == null) {
            return;
        }
        preferences.setVehicleModel(data.getModel());
        preferences.setVehicleModelYear(data.getModelYear());
        preferences.setBaumuster(data.getBaumuster());
    }

    private void loadDealerSearchUrl(boolean isFeatureEnabled) {
        if (isFeatureEnabled) {
            view.setVehicleAreaVisible(true);
        } else {
            // Uses Schedulers.io and AndroidSchedulers.mainThread directly rather than the
            // inherited schedulers. If the configuration has null URLs, the fallback values are
            // used. If the request fails, the fallback dealer-search URL is shown, so the user
            // always gets a URL.
            addSubscription(retrofitClientFactory.createConfigurationService().getConfiguration(preferences.getSelectedVin())
                    .map(configuration -> configuration.getUrls() != null ? configuration.getUrls() : Urls.urlsFromFallbackValues())
                    .map(Urls::getDealerSearchUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showDealerSearchUrl,
                            error -> showDealerSearchUrl(Urls.urlsFromFallbackValues().getDealerSearchUrl())));
        }
    }

    private void setLoadingVisible(boolean visible) {
        view.setLoadingVisible(visible);
    }

    /**
     * Only the first DISPLAY_ACTIVATE_SERVICE entry counts. For example, ACTIVATED followed by a
     * duplicate entry gives true. A missing entry, a null enablement or any other enablement value
     * gives false.
     */
    private boolean isActivateServiceEnabled(List<FeatureEnablement> features) {
        Optional<FeatureEnablement> featureEnablementOptional = Stream.of(features)
                .filter(f -> "DISPLAY_ACTIVATE_SERVICE".equals(f.getName()))
                .findFirst();
        Optional<Enablement> enablementOptional = featureEnablementOptional.map(FeatureEnablement::getEnablement);
        return enablementOptional.isPresent() && enablementOptional.get() == Enablement.ACTIVATED;
    }

    /**
     * Same rule applied to DASHBOARD_PHASE_1: first match only, and only ACTIVATED gives true.
     */
    private boolean isDashboardPhase1Enabled(List<FeatureEnablement> features) {
        Optional<FeatureEnablement> featureEnablementOptional = Stream.of(features)
                .filter(f -> "DASHBOARD_PHASE_1".equals(f.getName()))
                .findFirst();
        Optional<Enablement> enablementOptional = featureEnablementOptional.map(FeatureEnablement::getEnablement);
        return enablementOptional.isPresent() && enablementOptional.get() == Enablement.ACTIVATED;
    }

    private void showDealerSearchUrl(String url) {
        // The view may already be detached when the configuration result arrives, so nothing is
        // shown in that case.
        if (view == null) {
            return;
        }
        view.setVehicleAreaVisible(false);
        view.showStatusMessage(url);
    }
}
