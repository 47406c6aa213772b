/*
 * Populates the ten dependency fields of a BatteryChargingV3Presenter. The public constructor and
 * the static create factory both just store ten providers, and no dependency is obtained until
 * injectMembers runs. injectMembers resolves each provider with get() and assigns the result to a
 * presenter field, one field per provider. Because only providers are kept, one injector instance
 * can serve any number of presenters.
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

public final class BatteryChargingV3Presenter_MembersInjector
    implements MembersInjector<BatteryChargingV3Presenter> {
  /**
   * Each field is a final reference to a provider. The Source-suffixed ones supply UnitProvider,
   * LinkoutUrlProvider and MeasurementProvider respectively.
   */
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<UnitProvider> unitProviderSource;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<LinkoutUrlProvider> linkoutUrlProviderSource;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<MeasurementProvider> measurementProviderSource;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  /**
   * This field is declared last, whereas BatteryChargingPresenter_MembersInjector places the
   * gateway repository provider sixth. The constructor and create follow this same order.
   */
  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  /**
   * Argument order mirrors the field declarations. Because every Provider has its own type
   * argument, a swapped pair is rejected by the compiler.
   */
  public BatteryChargingV3Presenter_MembersInjector(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderSource,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProviderSource,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<MeasurementProvider> measurementProviderSource,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.unitProviderSource = unitProviderSource;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.linkoutUrlProviderSource = linkoutUrlProviderSource;
    this.appPreferencesProvider = appPreferencesProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.measurementProviderSource = measurementProviderSource;
    this.commandManagerProvider = commandManagerProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  /**
   * Static creation path equivalent to the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BatteryChargingV3Presenter> create(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderSource,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProviderSource,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<MeasurementProvider> measurementProviderSource,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new BatteryChargingV3Presenter_MembersInjector(compositeDataStoreProvider, networkFailureToastHandlerProvider, unitProviderSource, staleDataMonitorProvider, linkoutUrlProviderSource, appPreferencesProvider, retrofitClientFactoryProvider, measurementProviderSource, commandManagerProvider, gatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(BatteryChargingV3Presenter instance) {
    // The null guard runs before any provider, so a null argument never reaches a provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom, and a throwing get() stops injection midway, leaving earlier
    // fields set and later ones as they were. Direct assignment requires these fields to be
    // accessible from this package.
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.unitProvider = unitProviderSource.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.linkoutUrlProvider = linkoutUrlProviderSource.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.measurementProvider = measurementProviderSource.get();
    instance.commandManager = commandManagerProvider.get();
    // The gateway repository is resolved last here, after the command manager, so a failure in any
    // earlier provider leaves it unassigned.
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }
}
