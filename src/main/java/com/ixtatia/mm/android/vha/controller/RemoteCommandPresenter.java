/*
 * Drives a remote-command screen by pairing the signed-in user with the static data of the
 * selected VIN, building a RemoteCommandViewModel from that pair and handing it to the listener.
 * resume() first loads both sources once through zip, then keeps a combineLatest subscription on
 * the user stream so that later user updates rebuild the model. pause() and dispose() stop the
 * stale-data monitor and drop every subscription added through addSubscription. The inactive flag
 * makes resume, onStart and refresh do nothing, and createViewModel is the point where the model
 * is built from vehicle and static data.
 */
package com.ixtatia.mm.android.vha.controller;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.RemoteCommandViewModel;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Observable;

/**
 * basic implementation of IRemoteCommandContract.IRemoteCommandPresenter
 */
public class RemoteCommandPresenter extends BasePresenter<IRemoteCommandContract.IRemoteCommandListener>
        implements IRemoteCommandContract.IRemoteCommandPresenter {

    /**
     * Source of the user; when it or its getCompositeUser() is null, both load paths return
     * without subscribing.
     */
    @Inject
    CompositeDataStore dataStore;
    /**
     * Supplies the static vehicle data for the VIN read from appPreferences.
     */
    @Inject
    GatewayRepository gatewayRepository;
    /**
     * The selected VIN is read each time a subscription is made, so a VIN change only takes effect
     * on the next load or observe call.
     */
    @Inject
    AppPreferences appPreferences;
    /**
     * Started in observeVehicleUpdates and stopped in stopVehicleObserving, so it runs only while
     * the update stream is subscribed.
     */
    @Inject
    StaleDataMonitor staleDataMonitor;

    /**
     * Latest model built by updateViewModel; it is overwritten with null when createViewModel
     * returns null.
     */
    protected RemoteCommandViewModel commandViewModel;

    /**
     * When true, resume, onStart and refresh return at once, but pause and dispose still
     * unsubscribe; no code here sets it.
     */
    protected boolean inactive;

    public RemoteCommandPresenter(IRemoteCommandContract.IRemoteCommandListener listener) {
        this.setListener(listener);
    }

    /**
     * This constructor is deprecated. Use {@link RemoteCommandPresenter#RemoteCommandPresenter(IRemoteCommandContract.IRemoteCommandListener)}
     * instead
     */
    @Deprecated
    public RemoteCommandPresenter(Context context, IRemoteCommandContract.IRemoteCommandListener listener) {
        super(context, listener);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Each call adds one one-shot subscription and one stream subscription, so it is meant to
     * alternate with pause, which removes all of them.
     */
    @Override
    public void resume() {
        if (inactive) {
            return;
        }
        //  get current data
        loadVehicleOnce();

        //  we need to listen on further data updates
        observeVehicleUpdates();
    }


    /**
     * Unlike resume it skips the one-shot load and only subscribes to updates.
     */
    public void onStart() {
        if (inactive) {
            return;
        }
        observeVehicleUpdates();
    }

    @Override
    public void pause() {
        stopVehicleObserving();
    }

    /** Rebuilds the view model from the current vehicle data once. */
    protected void refresh() {
        if (inactive) {
            return;
        }
        loadVehicleOnce();
    }

    /** The listener, as the remote command screens' presenters read it. */
    protected IRemoteCommandContract.IRemoteCommandListener getCommandListener() {
        return listener;
    }

    /**
     * Same teardown as pause: the stale-data monitor stops and all subscriptions are dropped.
     */
    @Override
    public void dispose() {
        stopVehicleObserving();
    }

    /**
     * zip pairs the first user with the first static data item, so the model is built only once
     * both sources have emitted; an error in either source goes to listener.onError.
     */
    private void loadVehicleOnce() {
        if (dataStore == null || dataStore.getCompositeUser() == null) {
            //  nothing to load - abort
            return;
        }
        final Observable<CompositeUser> compositeUserSingle = dataStore.getCompositeUser();
        final Observable<StaticVehicleData> staticVehicleDataSingle = gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin());

        // subscribeScheduler and observeScheduler come from BasePresenter, so the model update and
        // listener callback run on its observe scheduler.
        addSubscription(Observable.zip(compositeUserSingle, staticVehicleDataSingle, Pair::new)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(pair -> updateViewModel(pair.getFirst(), pair.getSecond()),
                        throwable -> listener.onError(throwable)));
    }

    /**
     * Also cancels a pending one-shot load, because that subscription was added to the same set.
     */
    private void stopVehicleObserving() {
        staleDataMonitor.stopMonitoring();
        unsubscribeAll();
    }

    /**
     * combineLatest emits nothing until both sources have emitted, then emits again on every
     * user-stream item, pairing it with the latest static data.
     */
    private void observeVehicleUpdates() {
        if (dataStore == null || dataStore.getCompositeUser() == null) {
            //  nothing to load - abort
            return;
        }
        final Observable<CompositeUser>    compositeUserSingle = dataStore.getCompositeUserStream();
        final Observable<StaticVehicleData> staticVehicleDataSingle = gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin());

        addSubscription(Observable.combineLatest(compositeUserSingle, staticVehicleDataSingle, Pair::new)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(pair -> updateViewModel(pair.getFirst(), pair.getSecond()),
                        throwable -> listener.onError(throwable)));

        // The monitor is keyed by the runtime class name, so a subclass reports under its own
        // name.
        staleDataMonitor.startMonitoring(getClass().getSimpleName());
    }

    /**
     * Builds the model from the user's selected vehicle, adds the PIN flag and notifies the
     * listener; a null model stops here without a callback.
     */
    private void updateViewModel(final CompositeUser compositeUser, final StaticVehicleData staticVehicleData) {
        commandViewModel = createViewModel(compositeUser.getSelectedVehicle(), staticVehicleData);
        if (commandViewModel == null) {
            return;
        }
        // Missing user data counts as no PIN, so hasPin is false rather than left unset.
        commandViewModel.setHasPin(compositeUser.getUserData() != null ? compositeUser.getUserData().getHavingPin() : false);
        if (listener != null) {
            listener.onViewModelUpdated(commandViewModel);
        }
    }

    /**
     * Default builder; a null return makes updateViewModel skip the listener callback.
     */
    protected RemoteCommandViewModel createViewModel(final CompositeVehicle vehicle, final StaticVehicleData staticVehicleData) {
        return RemoteCommandViewModel.fromVehicle(vehicle, staticVehicleData);
    }


}
