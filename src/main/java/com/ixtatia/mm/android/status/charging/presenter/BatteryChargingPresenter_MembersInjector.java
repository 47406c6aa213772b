/*
 * Injects ten dependencies into an already constructed BatteryChargingPresenter. Ten Provider
 * references are captured once, by the public constructor or the equivalent static create factory,
 * and kept in final fields. injectMembers then calls get() on each provider and writes the result
 * straight into the matching presenter field. One injector can be reused for many presenters,
 * since it keeps no per-presenter state.
 */
package com.ixtatia.mm.android.status.charging.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryChargingPresenter_MembersInjector
    implements MembersInjector<BatteryChargingPresenter> {
  /**
   * Fields hold providers, not values, so nothing is resolved until injectMembers runs. The three
   * fields ending in Source hold providers of types whose own names end in Provider: UnitProvider,
   * LinkoutUrlProvider and MeasurementProvider.
   */
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<UnitProvider> unitProviderSource;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<LinkoutUrlProvider> linkoutUrlProviderSource;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<MeasurementProvider> measurementProviderSource;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  /**
   * Parameters follow the order in which the fields are declared. Each has a distinct Provider
   * type argument, so passing them in a different order fails to compile rather than wiring the
   * wrong field.
   */
  public BatteryChargingPresenter_MembersInjector(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderSource,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProviderSource,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<MeasurementProvider> measurementProviderSource,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.unitProviderSource = unitProviderSource;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.linkoutUrlProviderSource = linkoutUrlProviderSource;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.measurementProviderSource = measurementProviderSource;
    this.commandManagerProvider = commandManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BatteryChargingPresenter> create(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderSource,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProviderSource,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<MeasurementProvider> measurementProviderSource,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    return new BatteryChargingPresenter_MembersInjector(compositeDataStoreProvider, networkFailureToastHandlerProvider, unitProviderSource, staleDataMonitorProvider, linkoutUrlProviderSource, gatewayRepositoryProvider, appPreferencesProvider, retrofitClientFactoryProvider, measurementProviderSource, commandManagerProvider);
  }

  @Override
  public void injectMembers(BatteryChargingPresenter instance) {
    // Rejecting null before the first get() means a null presenter leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one by one in this fixed order. If a provider's get() throws, the fields
    // above it are already set and those below it keep whatever they held before.
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.unitProvider = unitProviderSource.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.linkoutUrlProvider = linkoutUrlProviderSource.get();
    // The gateway repository is the sixth dependency here, while the V3 presenter's injector
    // receives and assigns it last.
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.measurementProvider = measurementProviderSource.get();
    // This provider is typed with the nested ICommandManager interface of IVehicleCommandContract,
    // so any object bound to that interface can be injected.
    instance.commandManager = commandManagerProvider.get();
  }
}
