/*
 * Supplies an EvRealTimeMonitoringDataProvider that the module builds from an
 * EvEmspChargingSessionProvider. Unlike the Retrofit-based factories in this package, its input is
 * a session provider rather than a client factory. The constructor and create only store the
 * module and provider; all resolution happens in get().
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.evcorecharging.EvRealTimeMonitoringDataProvider;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_GetRealTimeMonitoringDataProviderFactory implements Factory<EvRealTimeMonitoringDataProvider> {
  private final LocationRepositoryModule module;

  /**
   * Holds a Provider of the charging-session provider, not the session provider itself, so the
   * dependency is resolved only when get() runs.
   */
  private final Provider<EvEmspChargingSessionProvider> chargingSessionProviderProvider;

  public LocationRepositoryModule_GetRealTimeMonitoringDataProviderFactory(LocationRepositoryModule module, Provider<EvEmspChargingSessionProvider> chargingSessionProviderProvider) {
    this.module = module;
    this.chargingSessionProviderProvider = chargingSessionProviderProvider;
  }

  @Override
  public EvRealTimeMonitoringDataProvider get() {
    // The session provider is obtained before getRealTimeMonitoringDataProvider is called; if the
    // module returns null, checkNotNull throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.getRealTimeMonitoringDataProvider(chargingSessionProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call; two calls with the same arguments give two distinct
   * instances.
   */
  public static Factory<EvRealTimeMonitoringDataProvider> create(LocationRepositoryModule module,
      Provider<EvEmspChargingSessionProvider> chargingSessionProviderProvider) {
    return new LocationRepositoryModule_GetRealTimeMonitoringDataProviderFactory(module, chargingSessionProviderProvider);
  }
}
