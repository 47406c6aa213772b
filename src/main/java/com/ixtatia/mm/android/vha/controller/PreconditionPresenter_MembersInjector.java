/*
 * Dagger-style members injector for PreconditionPresenter: it holds one Provider per injected
 * dependency and, in injectMembers, calls get() on each and assigns the result to the matching
 * field of the given presenter. create is a static factory that passes the providers through
 * unchanged in the same order.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreconditionPresenter_MembersInjector implements MembersInjector<PreconditionPresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<SecureVehicleCommandService> secureCommandServiceProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<UnitProvider> unitProviderProvider;

  /**
   * Parameter order must match create's argument list, since both pass providers positionally.
   */
  public PreconditionPresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SecureVehicleCommandService> secureCommandServiceProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<UnitProvider> unitProviderProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.secureCommandServiceProvider = secureCommandServiceProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.unitProviderProvider = unitProviderProvider;
  }

  /**
   * Builds a fresh injector; no provider is called until injectMembers runs.
   */
  public static MembersInjector<PreconditionPresenter> create(
      Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SecureVehicleCommandService> secureCommandServiceProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<UnitProvider> unitProviderProvider) {
    return new PreconditionPresenter_MembersInjector(
        dataStoreProvider, 
        gatewayRepositoryProvider, 
        appPreferencesProvider, 
        staleDataMonitorProvider, 
        imageServiceProvider, 
        commandManagerProvider, 
        secureCommandServiceProvider, 
        retrofitClientFactoryProvider, 
        unitProviderProvider);
  }

  /**
   * Every call fetches new values from each provider, so repeated injection may replace fields
   * depending on each provider's scope.
   */
  @Override
  public void injectMembers(PreconditionPresenter instance) {
    // A null target fails fast before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    // Fills the image service, which the presenter declares but the shown presenter code does not
    // read.
    instance.imageService = imageServiceProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.secureCommandService = secureCommandServiceProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.unitProvider = unitProviderProvider.get();
    // featureGatewayRepository is filled from the same provider as gatewayRepository with a second
    // get() call, so the two fields hold the same object only if that provider returns a shared
    // instance.
    instance.featureGatewayRepository = gatewayRepositoryProvider.get();
  }
}
