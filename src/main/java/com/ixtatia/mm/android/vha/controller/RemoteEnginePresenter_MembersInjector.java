/*
 * Fills the six injected fields of a RemoteEnginePresenter from Dagger providers. The first four
 * share names and types with RemoteCommandPresenter's injected fields, and the last two supply a
 * command manager and a secure command service. create and the constructor only store the
 * providers, while injectMembers reads each provider once per call and assigns the results in a
 * fixed order. Whether instances are shared between presenters depends on each provider's scope.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteEnginePresenter_MembersInjector implements MembersInjector<RemoteEnginePresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  /**
   * Supplies the ICommandManager written to the presenter's commandManager field.
   */
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  /**
   * The provider's name differs from its target: its SecureVehicleCommandService goes into the
   * field vehicleCommandService.
   */
  private final Provider<SecureVehicleCommandService> secureCommandServiceProvider;

  /**
   * Stores the six providers without null checks; a missing provider fails only at injection time.
   */
  public RemoteEnginePresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SecureVehicleCommandService> secureCommandServiceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.secureCommandServiceProvider = secureCommandServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<RemoteEnginePresenter> create(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SecureVehicleCommandService> secureCommandServiceProvider) {
    return new RemoteEnginePresenter_MembersInjector(
        dataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider, staleDataMonitorProvider, commandManagerProvider, secureCommandServiceProvider);
  }

  /**
   * Throws NullPointerException for a null instance before any provider is read.
   */
  @Override
  public void injectMembers(RemoteEnginePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows declaration order, so if a later provider throws, the earlier fields are
    // already set.
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.commandManager = commandManagerProvider.get();
    // The secure service is assigned last, after the command manager.
    instance.vehicleCommandService = secureCommandServiceProvider.get();
  }
}
