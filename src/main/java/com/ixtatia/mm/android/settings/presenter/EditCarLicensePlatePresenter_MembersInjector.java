/*
 * Dagger members injector that sets the three @Inject fields of EditCarLicensePlatePresenter from
 * the providers it holds. Unlike the settings presenter injectors, it sets no base-class fields.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditCarLicensePlatePresenter_MembersInjector implements MembersInjector<EditCarLicensePlatePresenter> {
  /**
   * Each provider is kept and read only when injectMembers runs.
   */
  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  public EditCarLicensePlatePresenter_MembersInjector(Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  /**
   * A null instance throws NullPointerException; otherwise get() is called once on each provider
   * per injection.
   */
  @Override
  public void injectMembers(EditCarLicensePlatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vehicleServiceRepository = vehicleServiceRepositoryProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }

  /**
   * Static factory returning a new injector for the same three providers.
   */
  public static MembersInjector<EditCarLicensePlatePresenter> create(Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new EditCarLicensePlatePresenter_MembersInjector(vehicleServiceRepositoryProvider, networkFailureToastHandlerProvider, gatewayRepositoryProvider);
  }
}
