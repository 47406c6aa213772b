/*
 * Fills the five injected fields of a LastTripPresenter from Providers held since construction.
 * create only forwards its arguments to the constructor. injectMembers rejects a null instance
 * with a NullPointerException, then calls get() on each provider in turn and writes the result
 * straight into the presenter's package-private field. A field added to or removed from the
 * presenter's injected set needs a matching provider, constructor parameter and assignment here.
 */
package com.ixtatia.mm.android.status.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastTripPresenter_MembersInjector implements MembersInjector<LastTripPresenter> {
    /**
     * One provider per injected field, in the order the presenter declares them; the constructor
     * and create take them in that same order.
     */
    private final Provider<UnitProvider> unitProviderProvider;

    private final Provider<StaleDataMonitor> staleDataMonitorProvider;

    private final Provider<CompositeDataStore> dataStoreProvider;

    private final Provider<GatewayRepository> gatewayRepositoryProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    public LastTripPresenter_MembersInjector(Provider<UnitProvider> unitProviderProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<CompositeDataStore> dataStoreProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.unitProviderProvider = unitProviderProvider;
        this.staleDataMonitorProvider = staleDataMonitorProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.gatewayRepositoryProvider = gatewayRepositoryProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<LastTripPresenter> create(Provider<UnitProvider> unitProviderProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<CompositeDataStore> dataStoreProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new LastTripPresenter_MembersInjector(unitProviderProvider, staleDataMonitorProvider, dataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider);    }

    @Override
    public void injectMembers(LastTripPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call queries the providers again, so whether presenters share an instance depends
        // on how each provider is bound.
        instance.unitProvider = unitProviderProvider.get();
        instance.staleDataMonitor = staleDataMonitorProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.gatewayRepository = gatewayRepositoryProvider.get();
        instance.appPreferences = appPreferencesProvider.get();
    }
}
