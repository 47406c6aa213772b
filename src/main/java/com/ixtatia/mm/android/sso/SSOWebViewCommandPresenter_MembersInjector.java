/*
 * Implements Dagger's MembersInjector for SSOWebViewCommandPresenter. It keeps a Provider for each
 * of the four injected dependencies. When injectMembers is called, it asks each provider for a
 * value and assigns it to the presenter's package-visible field of the same role.
 */
package com.ixtatia.mm.android.sso;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSOWebViewCommandPresenter_MembersInjector implements MembersInjector<SSOWebViewCommandPresenter> {
  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;
  private final Provider<GatewayRepository> gatewayRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public SSOWebViewCommandPresenter_MembersInjector(Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider, Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory that forwards the four providers to the constructor.
   */
  public static MembersInjector<SSOWebViewCommandPresenter> create(Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider, Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new SSOWebViewCommandPresenter_MembersInjector(vehicleServiceRepositoryProvider, commandManagerProvider, gatewayRepositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SSOWebViewCommandPresenter instance) {
    // A null presenter is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, and no value is checked for null.
    instance.vehicleServiceRepository = vehicleServiceRepositoryProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
