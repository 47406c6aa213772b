/*
 * Assigns the command manager, gateway repository and preferences fields of a
 * CarAlarmStatusPresenter from three providers. The static create method wraps the constructor,
 * and injectMembers reads each provider once per call, assigning the package-private @Inject
 * fields directly.
 */
package com.ixtatia.mm.android.status.caralarm.presenter;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarAlarmStatusPresenter_MembersInjector implements
    MembersInjector<CarAlarmStatusPresenter> {
  /**
   * Providers are held so that resolution waits until injectMembers runs.
   */
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public CarAlarmStatusPresenter_MembersInjector(
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.commandManagerProvider = commandManagerProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CarAlarmStatusPresenter> create(
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CarAlarmStatusPresenter_MembersInjector(
        commandManagerProvider, gatewayRepositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(CarAlarmStatusPresenter instance) {
    // Rejects a null target with a NullPointerException before any provider is used, so no field
    // is half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, and each value is whatever the corresponding provider's
    // get returns at that moment.
    instance.commandManager = commandManagerProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
