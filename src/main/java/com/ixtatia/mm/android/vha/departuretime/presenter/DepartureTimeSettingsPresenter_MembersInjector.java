/*
 * Dagger field injector for DepartureTimeSettingsPresenter. It keeps one Provider per dependency,
 * and in injectMembers it asks each provider for an instance and assigns it straight to the
 * presenter's matching field. The presenter must already be constructed, and those six fields must
 * be visible to this package because they are written directly. Whether a call yields a shared or
 * a fresh object depends on how each binding is scoped, not on this class.
 */
package com.ixtatia.mm.android.vha.departuretime.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepartureTimeSettingsPresenter_MembersInjector implements MembersInjector<DepartureTimeSettingsPresenter> {
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  /**
   * Stores the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public DepartureTimeSettingsPresenter_MembersInjector(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
  }

  /**
   * Static factory with the same arguments as the constructor; it adds no caching, so each call
   * builds a new injector.
   */
  public static MembersInjector<DepartureTimeSettingsPresenter> create(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    return new DepartureTimeSettingsPresenter_MembersInjector(compositeDataStoreProvider, gatewayRepositoryProvider, commandManagerProvider, appPreferencesProvider, networkFailureToastHandlerProvider, staleDataMonitorProvider);
  }

  @Override
  public void injectMembers(DepartureTimeSettingsPresenter instance) {
    // Fails fast with a NullPointerException before any provider is queried, so no dependency is
    // created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, so injecting two presenters calls each provider
    // twice in all.
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
  }
}
