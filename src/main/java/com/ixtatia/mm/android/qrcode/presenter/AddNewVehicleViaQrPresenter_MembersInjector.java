/*
 * Fills the three injected repository fields of an AddNewVehicleViaQrPresenter from providers that
 * are kept since construction. create builds the same injector as the constructor. injectMembers
 * must run before addVehicle, because addVehicle reads userServiceRepository.
 */
package com.ixtatia.mm.android.qrcode.presenter;

import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewVehicleViaQrPresenter_MembersInjector implements MembersInjector<AddNewVehicleViaQrPresenter> {
  private final Provider<UserServiceRepository> userServiceRepositoryProvider;

  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  public AddNewVehicleViaQrPresenter_MembersInjector(
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider) {
    this.userServiceRepositoryProvider = userServiceRepositoryProvider;
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<AddNewVehicleViaQrPresenter> create(
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider) {
    return new AddNewVehicleViaQrPresenter_MembersInjector(
        userServiceRepositoryProvider, vehicleServiceRepositoryProvider, compositeDataStoreProvider);
  }

  @Override
  public void injectMembers(AddNewVehicleViaQrPresenter instance) {
    // A null target fails fast, before any provider is used or any field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a shared or a fresh object depends on the provider's binding, not on
    // this class.
    instance.userServiceRepository = userServiceRepositoryProvider.get();
    instance.vehicleServiceRepository = vehicleServiceRepositoryProvider.get();
    instance.compositeDataStore = compositeDataStoreProvider.get();
  }
}
