/*
 * Fills the injected fields of a CarAlarmSensorsPresenter. The constructor and create only keep
 * six providers, and injectMembers pulls one instance from each into the matching field.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter's injected fields from the given providers. The first four fields are not
 * declared in CarAlarmSensorsPresenter and so come from its superclass.
 */
public final class CarAlarmSensorsPresenter_MembersInjector implements MembersInjector<CarAlarmSensorsPresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  /**
   * Supplies the presenter's own commandManager, which start, isPending and setSensorEnabled use.
   */
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  /**
   * Supplies staleDataMonitor, which start begins and stop ends.
   */
  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  /**
   * Keeps the providers. No instance is requested until injectMembers runs.
   */
  public CarAlarmSensorsPresenter_MembersInjector(
      Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
  }

  /**
   * Only forwards the six providers, in the same order, to the constructor. Each provider has a
   * different type, so swapping two arguments is a type error.
   */
  public static MembersInjector<CarAlarmSensorsPresenter> create(
      Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    return new CarAlarmSensorsPresenter_MembersInjector(
        dataStoreProvider,
        gatewayRepositoryProvider,
        appPreferencesProvider,
        networkFailureToastHandlerProvider,
        commandManagerProvider,
        staleDataMonitorProvider);
  }

  @Override
  public void injectMembers(CarAlarmSensorsPresenter instance) {
    // Rejects null before any field is written, so a partial injection cannot occur.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first. The presenter's own commandManager and staleDataMonitor
    // follow.
    instance.dataStore = dataStoreProvider.get();
    // Each provider is asked once per injectMembers call, so injecting the same presenter twice
    // asks every provider again and replaces each field.
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    // commandManager must be set before start runs, because start subscribes to its polling
    // responses.
    instance.commandManager = commandManagerProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
  }
}
