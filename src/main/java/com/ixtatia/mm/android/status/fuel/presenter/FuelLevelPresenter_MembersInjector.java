/*
 * Fills the fields of an already built FuelLevelPresenter from seven Provider instances that are
 * captured when the injector is made. The constructor and the static create method only store the
 * providers and resolve nothing. Each injectMembers call then asks every provider for a value once
 * and writes the result straight into the presenter's matching field. The presenter's fields stay
 * unset until injectMembers has run on that instance, so it must run before the presenter reads
 * any of them.
 */
package com.ixtatia.mm.android.status.fuel.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for FuelLevelPresenter: one provider per injected field.
 */
public final class FuelLevelPresenter_MembersInjector implements MembersInjector<FuelLevelPresenter> {
  /**
   * The providers are kept unresolved so that building this injector creates none of the
   * dependencies; get() is called only inside injectMembers, once per injected instance.
   */
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<UnitProvider> unitProviderProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<MeasurementProvider> measurementProviderProvider;

  public FuelLevelPresenter_MembersInjector(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<MeasurementProvider> measurementProviderProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.unitProviderProvider = unitProviderProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.measurementProviderProvider = measurementProviderProvider;
  }

  /**
   * A static factory with the same parameters in the same order as the constructor; it adds no
   * checks of its own.
   */
  public static MembersInjector<FuelLevelPresenter> create(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<MeasurementProvider> measurementProviderProvider) {
    return new FuelLevelPresenter_MembersInjector(compositeDataStoreProvider, networkFailureToastHandlerProvider, unitProviderProvider, gatewayRepositoryProvider, appPreferencesProvider, staleDataMonitorProvider, measurementProviderProvider);
  }

  @Override
  public void injectMembers(FuelLevelPresenter instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value,
    // so no get() call runs for an invalid call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so FuelLevelPresenter must declare them visible to this
    // package. The providers are read one after another in the same order the constructor lists
    // them.
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.unitProvider = unitProviderProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.measurementProvider = measurementProviderProvider.get();
  }
}
