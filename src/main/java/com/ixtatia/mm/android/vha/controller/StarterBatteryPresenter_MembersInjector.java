/*
 * Fills the fields of a StarterBatteryPresenter from five Dagger providers. Four of the fields
 * belong to VHABasePresenter and one is the presenter's own stale-data monitor. injectMembers
 * assigns six fields, because the AppPreferences provider is read twice: once for the base
 * appPreferences and once for the presenter's preferences. Whether those two fields hold the same
 * object depends on that provider's scope.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterBatteryPresenter_MembersInjector implements MembersInjector<StarterBatteryPresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies the error handler that VHABasePresenter uses for failed vehicle loads.
   */
  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  /**
   * Only stores the providers; nothing is read until injectMembers runs.
   */
  public StarterBatteryPresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<StarterBatteryPresenter> create(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    return new StarterBatteryPresenter_MembersInjector(
        dataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider, staleDataMonitorProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is read.
   */
  @Override
  public void injectMembers(StarterBatteryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields come first and the subclass fields last.
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    // A second get on the same provider; with an unscoped binding this can be a different
    // AppPreferences instance from appPreferences.
    instance.preferences = appPreferencesProvider.get();
  }
}
