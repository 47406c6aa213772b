/*
 * Fills the eight injected service fields of an EVChargingDetailsV2Presenter by implementing
 * Dagger's MembersInjector. It keeps one Provider per field, supplied through the constructor or
 * create, and copies one value from each into the presenter on every injectMembers call. Whether
 * different presenters share service instances depends on how each provider is scoped, not on this
 * class.
 */
package com.ixtatia.mm.android.location.thirdparty.controller.evcharging;

import com.ixtatia.mm.android.location.SendToCarRepository;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.maps.services.MapApiService;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EVChargingDetailsV2Presenter_MembersInjector
        implements MembersInjector<EVChargingDetailsV2Presenter> {
    /**
     * Providers are kept instead of values, so each injection asks them again rather than reusing
     * an earlier result.
     */
    private final Provider<MapApiService> mapApiServiceProvider;
    private final Provider<OscarToast> toastProvider;
    private final Provider<CompositeDataStore> dataStoreProvider;
    private final Provider<SendToCarRepository> sendToCarRepositoryProvider;
    private final Provider<UnitProvider> unitProviderProvider;
    private final Provider<ServiceDialogFactory> dialogFactoryProvider;
    private final Provider<Send2CarHelper> send2CarHelperProvider;
    private final Provider<MeasurementProvider> measurementProviderProvider;

    /**
     * Stores the eight providers as given; the parameter order matches the field order and the
     * order used by create.
     */
    public EVChargingDetailsV2Presenter_MembersInjector(
            Provider<MapApiService> mapApiServiceProvider,
            Provider<OscarToast> toastProvider,
            Provider<CompositeDataStore> dataStoreProvider,
            Provider<SendToCarRepository> sendToCarRepositoryProvider,
            Provider<UnitProvider> unitProviderProvider,
            Provider<ServiceDialogFactory> dialogFactoryProvider,
            Provider<Send2CarHelper> send2CarHelperProvider,
            Provider<MeasurementProvider> measurementProviderProvider) {
        this.mapApiServiceProvider = mapApiServiceProvider;
        this.toastProvider = toastProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.sendToCarRepositoryProvider = sendToCarRepositoryProvider;
        this.unitProviderProvider = unitProviderProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.send2CarHelperProvider = send2CarHelperProvider;
        this.measurementProviderProvider = measurementProviderProvider;
    }

    /**
     * Static factory that does the same as the constructor and takes the providers in the same
     * order.
     */
    public static MembersInjector<EVChargingDetailsV2Presenter> create(
            Provider<MapApiService> mapApiServiceProvider,
            Provider<OscarToast> toastProvider,
            Provider<CompositeDataStore> dataStoreProvider,
            Provider<SendToCarRepository> sendToCarRepositoryProvider,
            Provider<UnitProvider> unitProviderProvider,
            Provider<ServiceDialogFactory> dialogFactoryProvider,
            Provider<Send2CarHelper> send2CarHelperProvider,
            Provider<MeasurementProvider> measurementProviderProvider) {
        return new EVChargingDetailsV2Presenter_MembersInjector(
                mapApiServiceProvider,
                toastProvider,
                dataStoreProvider,
                sendToCarRepositoryProvider,
                unitProviderProvider,
                dialogFactoryProvider,
                send2CarHelperProvider,
                measurementProviderProvider);
    }

    @Override
    public void injectMembers(EVChargingDetailsV2Presenter instance) {
        // Rejects a null presenter with a NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the presenter's package-visible @Inject fields directly, so this class has to
        // stay in the presenter's package. Fields are set one after another, so a provider that
        // throws leaves the earlier fields set and the later ones unset.
        instance.mapApiService = mapApiServiceProvider.get();
        instance.toast = toastProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.sendToCarRepository = sendToCarRepositoryProvider.get();
        instance.unitProvider = unitProviderProvider.get();
        instance.dialogFactory = dialogFactoryProvider.get();
        instance.send2CarHelper = send2CarHelperProvider.get();
        instance.measurementProvider = measurementProviderProvider.get();
    }
}
