/*
 * Fills the fourteen dependency fields of a DashboardFragmentState4Presenter from fourteen
 * providers supplied once at construction. The constructor and the static create method only store
 * the providers. No dependency is resolved until injectMembers runs, and then it calls get on each
 * provider once, in declaration order, and writes the result straight into the presenter's
 * matching field. Whether two injections receive the same object or a fresh one depends entirely
 * on the providers passed in.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.GarageManager;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentState4Presenter_MembersInjector implements MembersInjector<DashboardFragmentState4Presenter> {
  /**
   * Each field keeps one provider for the injector's whole life, so every injectMembers call asks
   * the same provider again instead of reusing an earlier result.
   */
  private final Provider<OrderManagementRepository> orderManagementRepositoryProvider;

  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  /**
   * Fields whose names end in Source hold providers just like the fields ending in Provider; only
   * the names differ.
   */
  private final Provider<LinkoutUrlProvider> linkoutUrlProviderSource;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UnitProvider> unitProviderSource;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<MeasurementProvider> measurementProviderSource;

  private final Provider<GarageManager> garageManagerProvider;

  /**
   * Supplies the nested ICommandManager type from IVehicleCommandContract, assigned to the
   * presenter's commandManager field.
   */
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  /**
   * Parameter order matches create and the field declarations. No argument is checked for null
   * here, so a null provider is only noticed when injectMembers calls get on it and throws
   * NullPointerException.
   */
  public DashboardFragmentState4Presenter_MembersInjector(
      final Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      final Provider<CompositeDataStore> compositeDataStoreProvider,
      final Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      final Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      final Provider<StaleDataMonitor> staleDataMonitorProvider,
      final Provider<LinkoutUrlProvider> linkoutUrlProviderSource,
      final Provider<AppPreferences> appPreferencesProvider,
      final Provider<UnitProvider> unitProviderSource,
      final Provider<ImageService> imageServiceProvider,
      final Provider<GatewayRepository> gatewayRepositoryProvider,
      final Provider<MeasurementProvider> measurementProviderSource,
      final Provider<GarageManager> garageManagerProvider,
      final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    this.orderManagementRepositoryProvider = orderManagementRepositoryProvider;
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.linkoutUrlProviderSource = linkoutUrlProviderSource;
    this.appPreferencesProvider = appPreferencesProvider;
    this.unitProviderSource = unitProviderSource;
    this.imageServiceProvider = imageServiceProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.measurementProviderSource = measurementProviderSource;
    this.garageManagerProvider = garageManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
  }

  /**
   * Passes its fourteen arguments unchanged to the constructor and returns the instance typed as
   * the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<DashboardFragmentState4Presenter> create(
      final Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      final Provider<CompositeDataStore> compositeDataStoreProvider,
      final Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      final Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      final Provider<StaleDataMonitor> staleDataMonitorProvider,
      final Provider<LinkoutUrlProvider> linkoutUrlProviderSource,
      final Provider<AppPreferences> appPreferencesProvider,
      final Provider<UnitProvider> unitProviderSource,
      final Provider<ImageService> imageServiceProvider,
      final Provider<GatewayRepository> gatewayRepositoryProvider,
      final Provider<MeasurementProvider> measurementProviderSource,
      final Provider<GarageManager> garageManagerProvider,
      final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    return new DashboardFragmentState4Presenter_MembersInjector(orderManagementRepositoryProvider, vehicleServiceRepositoryProvider, compositeDataStoreProvider, retrofitClientFactoryProvider, featureStatusRepositoryProvider, staleDataMonitorProvider, linkoutUrlProviderSource, appPreferencesProvider, unitProviderSource, imageServiceProvider, gatewayRepositoryProvider, measurementProviderSource, garageManagerProvider, commandManagerProvider);
  }

  @Override
  public void injectMembers(final DashboardFragmentState4Presenter instance) {
    // Rejects a null presenter up front with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolution happens now, one get per field in this order. If a provider throws partway, the
    // fields already written stay set and the later ones keep their previous values.
    instance.orderManagementRepository = orderManagementRepositoryProvider.get();
    instance.vehicleServiceRepository = vehicleServiceRepositoryProvider.get();
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.featureStatusRepository = featureStatusRepositoryProvider.get();
    // The presenter's fields are written directly, so they must be visible to this package and not
    // private.
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.linkoutUrlProvider = linkoutUrlProviderSource.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.unitProvider = unitProviderSource.get();
    instance.imageService = imageServiceProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.measurementProvider = measurementProviderSource.get();
    instance.garageManager = garageManagerProvider.get();
    // After this last assignment all fourteen fields hold values from this call's providers.
    instance.commandManager = commandManagerProvider.get();
  }
}
