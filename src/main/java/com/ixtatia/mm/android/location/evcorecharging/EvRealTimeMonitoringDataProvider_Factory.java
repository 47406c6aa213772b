/*
 * Dagger factory that builds a new EvRealTimeMonitoringDataProvider on each get call, taking the
 * session provider from its Provider at that moment rather than when the factory is created.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvRealTimeMonitoringDataProvider_Factory implements Factory<EvRealTimeMonitoringDataProvider> {
    private Provider<EvEmspChargingSessionProvider> sessionProviderProvider;

    public EvRealTimeMonitoringDataProvider_Factory(Provider<EvEmspChargingSessionProvider> sessionProviderProvider) {
        this.sessionProviderProvider = sessionProviderProvider;
    }

    @Override public EvRealTimeMonitoringDataProvider get() {
        return new EvRealTimeMonitoringDataProvider(sessionProviderProvider.get());
    }
}
