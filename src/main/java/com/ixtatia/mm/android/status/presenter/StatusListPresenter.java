/*
 * Builds the vehicle status list and passes it to the view. loadStatusList subscribes once to the
 * current user and to the user stream, each calling fetchStatusItems, and starts stale-data
 * monitoring. fetchStatusItems checks that a user, vehicle and VIN exist, then zips static vehicle
 * data, feature enablements and configuration for the VIN in AppPreferences. publishStatusItems
 * hands them to StatusListProducer and shows the items it built. User-loading errors show a
 * network toast and the error view, while fetch errors are logged and show the error view.
 */
package com.ixtatia.mm.android.status.presenter;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

import javax.inject.Inject;

import kotlin.Triple;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatusListPresenter
        extends BasePresenter<IStatusListListener> {
    /**
     * Package-private so the members injector can assign them; they stay null until
     * injectDependencies has run.
     */
    @Inject
    CompositeDataStore dataStore;
    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;
    @Inject
    RetrofitClientFactory retrofitClientFactory;
    @Inject
    StatusListProducer statusListProducer;
    @Inject
    GatewayRepository gatewayRepository;
    @Inject
    StaleDataMonitor staleDataMonitor;
    @Inject
    AppPreferences appPreferences;

    public StatusListPresenter(IStatusListListener view) {
        super (null, view);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The first() subscription gives one load from the current user; subscribeUserUpdates then
     * covers later changes.
     */
    public void loadStatusList() {
        addSubscription(dataStore.getCompositeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .first()
                .subscribe(this::fetchStatusItems,
                        this::showNetworkError));

        subscribeUserUpdates();
        staleDataMonitor.startMonitoring("StatusListPresenter");
    }

    private void subscribeUserUpdates() {
        addSubscription(dataStore.getCompositeUserStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::fetchStatusItems,
                        this::showNetworkError));
    }

    /**
     * The loaded user is discarded here; only a failure reaches the view, through the network
     * toast and the error view.
     */
    public void refreshUserData() {
        addSubscription(dataStore.loadUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .first()
                .subscribe(user -> {},
                        this::showNetworkError));
    }

    /**
     * Three cases show the error view and stop: null user, null selected vehicle, or a null or
     * empty VIN. The VIN checked is the vehicle's, but the requests use the VIN from
     * AppPreferences.
     */
    protected void fetchStatusItems(CompositeUser user) {
        if (user == null || user.getSelectedVehicle() == null) {
            mView.showStatusListError();
            return;
        } else if (Strings.isNullOrEmpty(user.getSelectedVehicle().getVin())) {
            mView.showStatusListError();
            return;
        }

        // zip emits once all three requests have each delivered a result; a failure in any of them
        // goes to handleFetchError instead.
        addSubscription(
                Observable.zip(
                    gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()),
                    gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()),
                    retrofitClientFactory.getConfigurationRepository().getConfiguration(appPreferences.getSelectedVin()),
                    Triple::new
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(triple -> publishStatusItems(user, triple.getFirst(), triple.getSecond(), triple.getThird()), this::handleFetchError)
        );
    }

    protected void publishStatusItems(CompositeUser user, StaticVehicleData staticVehicleData, List<FeatureEnablement> featureEnablements, Configuration configuration) {
        // Any null input shows the error view instead of a list.
        if (user == null || staticVehicleData == null || featureEnablements == null || configuration == null) {
            mView.showStatusListError();
        } else {
            // buildStatusItems must run before getStatusItems, which reads what the producer has
            // just built.
            statusListProducer.buildStatusItems(user.getSelectedVehicle(), staticVehicleData.getBaumuster(), featureEnablements , configuration);
            mView.showStatusItems(statusListProducer.getStatusItems());
        }
    }

    protected void handleFetchError(Throwable throwable) {
        Logger.error("Error fetching FeatureStatus/Configuration", throwable);
        mView.showStatusListError();
    }

    /**
     * Used for user-loading failures, while handleFetchError covers the status data requests; both
     * end in the error view.
     */
    protected void showNetworkError(Throwable throwable) {
        networkFailureToastHandler.call(throwable);
        mView.showStatusListError();
    }
}
