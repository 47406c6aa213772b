/*
 * Base presenter for leaf pages that fetches the user's selected vehicle together with static
 * vehicle data for the selected VIN, then tells the listener when both are in hand. Construction
 * injects dependencies and runs a one-shot load. start() begins stale-data monitoring and opens a
 * continuing load, and stop() ends monitoring and cancels every pending load. Both loads work on
 * the io scheduler, deliver on the main thread and end in updateVehicle, which stores the results
 * in the protected fields subclasses read. Subclasses supply the view model and the name used for
 * monitoring.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.presenter;

import android.util.Pair;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class MmRootLeafPageFragmentPresenter implements IMmLeafPageFragmentContract.IMmLeafPageFragmentPresenter {

    @Inject
    protected AppPreferences appPreferences;

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    StaleDataMonitor staleDataMonitor;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    NetworkFailureToastHandler toastHandler;

    /**
     * These are null until the first load delivers, so subclasses should read them only after
     * onVehicleDataReady.
     */
    protected CompositeVehicle vehicle;
    protected StaticVehicleData staticVehicleData;

    /**
     * This is created at field initialization, so it exists before the constructor's loadVehicle
     * adds to it. clear() in stop unsubscribes its contents but leaves it able to accept what the
     * next start() adds.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    protected IMmLeafPageFragmentContract.IMmLeafPageFragmentListener listener;

    public MmRootLeafPageFragmentPresenter(IMmLeafPageFragmentContract.IMmLeafPageFragmentListener listener) {
        this.listener = listener;
        // Injection must come before loadVehicle, which reads the data store, repository and
        // preferences. loadVehicle runs from this base constructor, before any subclass
        // constructor body.
        OscarApplication.getInstance().getAppComponent().inject(this);
        loadVehicle();
    }

    private void updateVehicle(CompositeVehicle vehicle, StaticVehicleData staticVehicleData) {
        this.vehicle = vehicle;
        this.staticVehicleData = staticVehicleData;
        // The fields are stored even with no listener; only the notification is skipped.
        if (this.listener == null) {
            Logger.error("Listener is null.");
            return;
        }
        this.listener.onVehicleDataReady();
    }

    private void loadVehicleData() {
        if (compositeDataStore != null && compositeDataStore.requestCompositeUser() != null) {
            Observable<CompositeUser> compositeUserObservable = compositeDataStore.requestCompositeUser();

            Observable<StaticVehicleData> staticVehicleDataObservable = gatewayRepository
                    .getStaticVehicleData(appPreferences.getSelectedVin());

            // combineLatest first emits once both sources have emitted, then again whenever either
            // does. While started, updateVehicle can therefore run repeatedly with the newest user
            // and static data.
            Observable<Pair<CompositeUser, StaticVehicleData>> combinedObservable =
                    Observable.combineLatest(compositeUserObservable,
                                             staticVehicleDataObservable,
                                             Pair::new);

            // Errors go to toastHandler and end this subscription; successes reach updateVehicle
            // on the main thread.
            Subscription subscription = combinedObservable.subscribeOn(Schedulers.io())
                                                          .observeOn(AndroidSchedulers.mainThread())
                                                          .subscribe(pair -> {
                                                              CompositeVehicle compositeVehicle = pair.first
                                                                      .getSelectedVehicle();
                                                              StaticVehicleData staticVehicleData = pair.second;
                                                              updateVehicle(compositeVehicle, staticVehicleData);
                                                          }, toastHandler);
            subscriptions.add(subscription);
        } else {
            Logger.error("compositeDataStore or requestCompositeUser() is null!");
        }
    }

    @Override
    public void stop() {
        staleDataMonitor.stopMonitoring();
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public void start() {
        staleDataMonitor.startMonitoring(getPresenterName());
        loadVehicleData();
    }

    protected abstract String getPresenterName();

    /**
     * This is public, so it can be called again. Each call adds another subscription to the same
     * composite, which a later stop() also cancels.
     */
    public void loadVehicle() {
        if (compositeDataStore != null && compositeDataStore.getMostRecentUserIfNotNull() != null) {
            Observable<CompositeUser> compositeUserObservable = compositeDataStore
                    .getMostRecentUserIfNotNull();

            Observable<StaticVehicleData> staticVehicleDataObservable = gatewayRepository
                    .getStaticVehicleData(appPreferences.getSelectedVin());

            // zip pairs items by position and stops when either source completes. If the user
            // stream emits U1 and U2 but the static stream only S1, just (U1, S1) reaches
            // updateVehicle.
            Observable<Pair<CompositeUser, StaticVehicleData>> combinedObservable =
                    Observable.zip(compositeUserObservable,
                                   staticVehicleDataObservable,
                                   Pair::new);

            Subscription subscription = combinedObservable.subscribeOn(Schedulers.io())
                                                          .observeOn(AndroidSchedulers.mainThread())
                                                          .subscribe(pair -> {
                                                              CompositeVehicle compositeVehicle = pair.first
                                                                      .getSelectedVehicle();
                                                              StaticVehicleData staticVehicleData = pair.second;
                                                              updateVehicle(compositeVehicle, staticVehicleData);
                                                          }, toastHandler);
            subscriptions.add(subscription);
        } else {
            Logger.error("compositeDataStore or getMostRecentUserIfNotNull() is null!");
        }
    }

}
