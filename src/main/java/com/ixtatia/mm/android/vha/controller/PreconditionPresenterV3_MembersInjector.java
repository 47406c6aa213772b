/*
 * Dagger-style members injector for PreconditionPresenterV3: it keeps one Provider per injected
 * field and, in injectMembers, calls each provider's get() and writes the result into the matching
 * field of the given instance. create is a static factory that passes the same providers through
 * unchanged in the same order.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreconditionPresenterV3_MembersInjector implements MembersInjector<PreconditionPresenterV3> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<SecureVehicleCommandService> secureCommandServiceProvider;

  private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<UnitProvider> unitProviderProvider;

  /**
   * Parameter order must match create's argument list, since both pass providers positionally.
   */
  public PreconditionPresenterV3_MembersInjector(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SecureVehicleCommandService> secureCommandServiceProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<UnitProvider> unitProviderProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.secureCommandServiceProvider = secureCommandServiceProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.unitProviderProvider = unitProviderProvider;
  }

  /**
   * Builds a fresh injector; it does not call any provider, so nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<PreconditionPresenterV3> create(
      Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SecureVehicleCommandService> secureCommandServiceProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<UnitProvider> unitProviderProvider) {
    return new PreconditionPresenterV3_MembersInjector(
        dataStoreProvider, 
        gatewayRepositoryProvider, 
        appPreferencesProvider, 
        staleDataMonitorProvider, 
        commandManagerProvider, 
        secureCommandServiceProvider, 
        featureStatusRepositoryProvider, 
        retrofitClientFactoryProvider, 
        unitProviderProvider);
  }

  /**
   * Each call asks every provider again, so whether fields share objects across instances depends
   * on each provider's scope.
   */
  @Override
  public void injectMembers(PreconditionPresenterV3 instance) {
    // A null target fails fast before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.commandManager = commandManagerProvider.get();
    // The secure command service provider fills the field named vehicleCommandService on this
    // presenter type.
    instance.vehicleCommandService = secureCommandServiceProvider.get();
    instance.featureStatusRepository = featureStatusRepositoryProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    // The unit provider is written last; all nine fields are set on every call.
    instance.unitProvider = unitProviderProvider.get();
  }
}
