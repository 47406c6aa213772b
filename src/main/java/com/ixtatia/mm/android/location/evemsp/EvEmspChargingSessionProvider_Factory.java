/*
 * Dagger factory that builds a new EvEmspChargingSessionProvider on each get call, passing
 * preferences, the send-to-car helper and the repository from their providers in the constructor's
 * order. The instance comes without a context, presenter, views or banner, so those setters still
 * have to be called before its callbacks run.
 */
package com.ixtatia.mm.android.location.evemsp;

import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvEmspChargingSessionProvider_Factory implements Factory<EvEmspChargingSessionProvider> {
    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<Send2CarHelper> send2CarHelperProvider;

    private Provider<EvEmspChargingRepository> repositoryProvider;

    public EvEmspChargingSessionProvider_Factory(Provider<AppPreferences> appPreferencesProvider,
            Provider<Send2CarHelper> send2CarHelperProvider, Provider<EvEmspChargingRepository> repositoryProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.send2CarHelperProvider = send2CarHelperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override public EvEmspChargingSessionProvider get() {
        return new EvEmspChargingSessionProvider(appPreferencesProvider.get(), send2CarHelperProvider.get(), repositoryProvider.get());
    }
}
