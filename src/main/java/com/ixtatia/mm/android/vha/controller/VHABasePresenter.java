/*
 * Base for the vehicle-health presenters. It holds the user's selected CompositeVehicle and the
 * StaticVehicleData for the VIN selected in preferences, and calls the listener's onDataUpdated
 * each time they are replaced. The constructor starts a one-shot zip load, observeVehicle adds a
 * combineLatest subscription that fires again on each user-stream item, and stopObserving or
 * finalize drops all subscriptions. Errors from both pipelines go to the
 * NetworkFailureToastHandler, and subclasses override applyVehicleData, calling super to keep the
 * fields and the notification.
 */
package com.ixtatia.mm.android.vha.controller;

import android.content.Context;
import android.util.Pair;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VHABasePresenter extends BasePresenter<IVHABaseListener> {
    @Inject
    protected CompositeDataStore dataStore;
    @Inject
    protected GatewayRepository gatewayRepository;
    @Inject
    protected AppPreferences appPreferences;
    @Inject
    protected NetworkFailureToastHandler networkFailureToastHandler;

    /**
     * Latest selected vehicle, null until the first pair arrives.
     */
    protected CompositeVehicle compositeVehicle;
    /**
     * Static data for the VIN that was selected when the subscription was made.
     */
    protected StaticVehicleData staticVehicleData;

    public VHABasePresenter(Context context, IVHABaseListener listener) {
        super(context, listener);

        // Relies on the fields being injected by the time super returns; otherwise the null check
        // logs and no load happens.
        loadInitialVehicle();
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * first() takes a single pair, so this subscription ends after one update; if the zip
     * completes empty, first() signals an error to the toast handler.
     */
    private void loadInitialVehicle() {

        if (dataStore == null || dataStore.getCompositeUser() == null) {
            Logger.error("compositeDataStore or getMostRecentUserIfNotNull() is null!");
            return;
        }

        Observable<CompositeUser> compositeUserSingle = dataStore.getCompositeUser();
        Observable<StaticVehicleData> staticVehicleDataSingle = gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin());

        // subscribeOn applies to the source wherever it sits in the chain, so listing observeOn
        // before it still runs the work on io and delivers on the main thread.
        addSubscription(Observable.zip(compositeUserSingle, staticVehicleDataSingle, Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .first()
                .subscribe(pair -> applyVehicleData(pair.first.getSelectedVehicle(), pair.second), networkFailureToastHandler));
    }

    /**
     * Each call adds another subscription, so calling it twice without stopObserving gives two
     * updates per user-stream item.
     */
    public void observeVehicle() {
        if (dataStore == null || dataStore.getCompositeUserStream() == null) {
            Logger.error("compositeDataStore or requestCompositeUser() is null!");
            return;
        }

        Observable<CompositeUser> compositeUserStream = dataStore.getCompositeUserStream();
        Observable<StaticVehicleData> staticVehicleDataSingle = gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin());

        addSubscription(Observable.combineLatest(compositeUserStream, staticVehicleDataSingle, Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> applyVehicleData(pair.first.getSelectedVehicle(), pair.second), networkFailureToastHandler));
    }

    /**
     * Also cancels the one-shot initial load if it has not finished.
     */
    public void stopObserving() {
        unsubscribeAll();
    }

    /**
     * The fields are stored before the listener check, so getters see new data even when no
     * listener is set.
     */
    protected void applyVehicleData(CompositeVehicle compositeVehicle, StaticVehicleData staticVehicleData) {
        this.compositeVehicle = compositeVehicle;
        this.staticVehicleData = staticVehicleData;

        if (listener == null) {
            Logger.error("Listener is null.");
            return;
        }
        listener.onDataUpdated();
    }

    /**
     * Drops subscriptions when the garbage collector finalizes the presenter, in addition to any
     * explicit stopObserving.
     */
    @Override
    protected void finalize() throws Throwable {
        stopObserving();
        super.finalize();
    }
}
