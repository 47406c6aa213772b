/*
 * Adapts the module's charging session provider method to Dagger's Factory contract. Its three
 * dependencies stay as providers until get() runs, so each call receives fresh or scoped instances
 * depending on how the graph binds them. This class keeps no result of its own.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an EvEmspChargingSessionProvider built by the module from the preferences, the send-to-
 * car helper and the EMSP charging repository, read in that order on each get().
 */
public final class LocationRepositoryModule_EvEmspChargingSessionProviderFactory implements Factory<EvEmspChargingSessionProvider> {
  private final LocationRepositoryModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Send2CarHelper> send2CarHelperProvider;

  private final Provider<EvEmspChargingRepository> evEmspChargingRepositoryProvider;

  public LocationRepositoryModule_EvEmspChargingSessionProviderFactory(LocationRepositoryModule module, Provider<AppPreferences> appPreferencesProvider, Provider<Send2CarHelper> send2CarHelperProvider, Provider<EvEmspChargingRepository> evEmspChargingRepositoryProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.send2CarHelperProvider = send2CarHelperProvider;
    this.evEmspChargingRepositoryProvider = evEmspChargingRepositoryProvider;
  }

  @Override
  public EvEmspChargingSessionProvider get() {
    // Java evaluates these arguments left to right, so the preferences are fetched first and the
    // repository last. If any provider throws, the module is never called. A null result throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.evEmspChargingSessionProvider(appPreferencesProvider.get(), send2CarHelperProvider.get(), evEmspChargingRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; the arguments are passed through unchanged and in the
   * same order.
   */
  public static Factory<EvEmspChargingSessionProvider> create(LocationRepositoryModule module, Provider<AppPreferences> appPreferencesProvider, Provider<Send2CarHelper> send2CarHelperProvider, Provider<EvEmspChargingRepository> evEmspChargingRepositoryProvider) {
    return new LocationRepositoryModule_EvEmspChargingSessionProviderFactory(module, appPreferencesProvider, send2CarHelperProvider, evEmspChargingRepositoryProvider);
  }
}
