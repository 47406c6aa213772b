/*
 * Dagger field injector for WeeklyDepartureTimeSettingsPresenter with four dependencies, the
 * departure time injector's set minus the network failure toast handler and the stale data
 * monitor. injectMembers takes one instance from each provider and writes it into the presenter's
 * field, which must be visible to this package.
 */
package com.ixtatia.mm.android.vha.departuretime.presenter;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyDepartureTimeSettingsPresenter_MembersInjector implements MembersInjector<WeeklyDepartureTimeSettingsPresenter> {
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Holds the providers as given; none is queried until injectMembers runs.
   */
  public WeeklyDepartureTimeSettingsPresenter_MembersInjector(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same four providers.
   */
  public static MembersInjector<WeeklyDepartureTimeSettingsPresenter> create(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new WeeklyDepartureTimeSettingsPresenter_MembersInjector(compositeDataStoreProvider, gatewayRepositoryProvider, commandManagerProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(WeeklyDepartureTimeSettingsPresenter instance) {
    // Rejects a null target before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order on each call; if a provider throws, the fields after it stay
    // unset.
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
