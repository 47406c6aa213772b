/*
 * Supplies the six injected fields of a CompositeDataStore from providers stored at construction;
 * injectMembers resolves each provider once per call and assigns the result to the matching field.
 * CompositeDataStore's constructor asks the application component to inject it and then checks
 * commandManager to decide whether to subscribe to polling responses, so a commandManager set by a
 * later injectMembers call on an existing instance comes too late to add that subscription.
 */
package com.ixtatia.mm.android.user;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vehicle.CompositeVehicleMapper;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompositeDataStore_MembersInjector implements MembersInjector<CompositeDataStore> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CompositeVehicleMapper> compositeVehicleMapperProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  /**
   * Only the providers are stored; the values themselves are fetched on every injectMembers call,
   * so injecting two instances calls each provider twice.
   */
  public CompositeDataStore_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<CompositeVehicleMapper> compositeVehicleMapperProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.compositeVehicleMapperProvider = compositeVehicleMapperProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.commandManagerProvider = commandManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, handing back the injector as a MembersInjector
   * of CompositeDataStore.
   */
  public static MembersInjector<CompositeDataStore> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CompositeVehicleMapper> compositeVehicleMapperProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    return new CompositeDataStore_MembersInjector(appPreferencesProvider, compositeVehicleMapperProvider, gatewayRepositoryProvider, vehicleServiceRepositoryProvider, networkFailureToastHandlerProvider, commandManagerProvider);
  }

  @Override
  public void injectMembers(CompositeDataStore instance) {
    // A null target throws before any field is written, so no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the field declaration order; a provider that throws leaves the later
    // fields, including commandManager, unassigned.
    instance.appPreferences = appPreferencesProvider.get();
    instance.compositeVehicleMapper = compositeVehicleMapperProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.vehicleServiceRepository = vehicleServiceRepositoryProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    // Setting commandManager here does not subscribe the store to command responses; that check
    // happens once, in the store's constructor.
    instance.commandManager = commandManagerProvider.get();
  }
}
