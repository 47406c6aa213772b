/*
 * Fills the four @Inject fields of a CarAlarmPresenter from the providers it is built with. create
 * is a static factory equivalent to the constructor, and injectMembers then assigns each field
 * from its provider's get. Direct assignment works because the fields are package-private and this
 * class is in the same package.
 */
package com.ixtatia.mm.android.status.caralarm.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarAlarmPresenter_MembersInjector implements MembersInjector<CarAlarmPresenter> {
  /**
   * Providers are kept rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public CarAlarmPresenter_MembersInjector(
      Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CarAlarmPresenter> create(
      Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CarAlarmPresenter_MembersInjector(
        dataStoreProvider,
        gatewayRepositoryProvider,
        staleDataMonitorProvider,
        appPreferencesProvider);
  }

  @Override
  public void injectMembers(CarAlarmPresenter instance) {
    // A null target fails fast with a NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the presenter receives a shared or a new
    // instance depends on how each provider is bound.
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
