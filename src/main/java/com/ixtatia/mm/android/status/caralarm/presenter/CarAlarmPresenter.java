/*
 * Loads car-alarm data for the selected vehicle and pushes a CarAlarmViewModel to every registered
 * listener. loadCarAlarm combines the user stream with static vehicle data for the selected VIN,
 * and each combined emission rebuilds the view model from the selected vehicle plus the static
 * baumuster. loadFeatureStatus separately caches the car-alarm phenotype, which rides along only
 * on later view-model dispatches. stopMonitoring ends the subscriptions and the stale-data monitor
 * that loadCarAlarm started.
 */
package com.ixtatia.mm.android.status.caralarm.presenter;

import android.content.Context;
import android.util.Pair;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.caralarm.model.CarAlarmViewModel;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;

public class CarAlarmPresenter extends BasePresenter<ICarAlarmContract.ICarAlarmListener> implements ICarAlarmContract.ICarAlarmPresenter {
    private CarAlarmViewModel viewModel;
    @Inject
    CompositeDataStore dataStore;
    @Inject
    GatewayRepository gatewayRepository;

    /**
     * Stays null until loadFeatureStatus receives a response, so view models dispatched before
     * that carry a null phenotype.
     */
    private Phenotype phenotype = null;

    @Inject
    StaleDataMonitor staleDataMonitor;

    @Inject
    AppPreferences appPreferences;
    /**
     * Receives view-model and error dispatches; because this is a list, a listener added twice is
     * called twice, and removeListener drops only one occurrence.
     */
    private List<ICarAlarmContract.ICarAlarmListener> listeners = new ArrayList<>();

    public CarAlarmPresenter(final Context context, final ICarAlarmContract.ICarAlarmListener l) {
        super(context, l);
        // Registers the constructor's listener for dispatches; errors from loadFeatureStatus go
        // only to the inherited listener field instead.
        listeners.add(l);
    }

    private void dispatchViewModel(final CarAlarmViewModel viewModel, final Phenotype phenotype) {
        for (int i = 0; i < listeners.size(); i++) {
            final ICarAlarmContract.ICarAlarmListener l = listeners.get(i);
            l.onCarAlarmUpdate(viewModel, phenotype);
        }
    }

    private void updateViewModel(final CompositeVehicle vehicle, final String baumuster) {
        // Derived from the static baumuster rather than from the user's vehicle object.
        final boolean isVClass = VehicleUtil.isVClass(baumuster);
        viewModel = new CarAlarmViewModel(
                baumuster,
                isVClass,
                vehicle.getCarAlarmStatus(),
                vehicle.getCarAlarmReason(),
                vehicle.getCarAlarmLastTime(),
                vehicle.getInteriorProtectionSensorStatus(),
                vehicle.getTowProtectionSensorStatus());
        dispatchViewModel(viewModel, phenotype);
    }

    private void dispatchError(final Throwable throwable, String messageString) {
        for (int i = 0; i < listeners.size(); i++) {
            ICarAlarmContract.ICarAlarmListener l = listeners.get(i);
            l.onUpdateError(throwable, messageString);
        }
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void addListener(final ICarAlarmContract.ICarAlarmListener l) {
        listeners.add(l);
    }

    public void removeListener(final ICarAlarmContract.ICarAlarmListener l) {
        listeners.remove(l);
    }

    public void stopMonitoring() {
        clearSubscriptions();
        staleDataMonitor.stopMonitoring();
    }

    public void loadCarAlarm() {
        final Observable<CompositeUser> compositeUserObservable = dataStore.getCompositeUserStream();
        final Observable<StaticVehicleData> staticVehicleData = gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin());
        // combineLatest waits until both streams have emitted once, then re-emits the pair
        // whenever either one emits again; an error from either ends the subscription after
        // dispatchError.
        addSubscription(
                Observable.combineLatest(compositeUserObservable, staticVehicleData, Pair::new)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(
                                userAndStaticData -> {
                                    // Uses whichever vehicle the latest user emission marks as
                                    // selected, while the static data was fetched for the VIN read
                                    // from preferences when loadCarAlarm was called.
                                    CompositeVehicle vehicle = userAndStaticData.first.getSelectedVehicle();
                                    StaticVehicleData staticVehicle = userAndStaticData.second;
                                    updateViewModel(vehicle, staticVehicle.getBaumuster());
                                },
                                throwable -> dispatchError(throwable, "Error while getting new Data for Car Alarm ")
                        )
        );
        // Started after the subscription is added; stopMonitoring is the matching call.
        staleDataMonitor.startMonitoring("CarAlarmActivity");
    }

    public void loadFeatureStatus(String vin) {
        // If injection has not filled the field, this logs and returns without subscribing,
        // leaving phenotype unchanged.
        if (gatewayRepository == null) {
            Logger.error("FeatureStatusRepository is null!");
            return;
        }
        // Takes only the first enablement response; no schedulers are applied here, so the
        // callbacks run wherever the repository's observable emits.
        addSubscription(gatewayRepository.getFeatureEnablements(vin)
                .first()
                .subscribe(
                        featureApiResponse -> {
                            final Feature feature = FeatureStatusUtil.getFeature(featureApiResponse, Feature.FeatureName.CAR_ALARM.name());
                            // Only caches the phenotype; nothing is dispatched until the next
                            // vehicle emission calls updateViewModel.
                            phenotype = FeatureStatusUtil.getPhenotype(feature);
                        },
                        t -> listener.onUpdateError(t, "Cannot load FeatureStatusRepository")
                ));
    }
}
