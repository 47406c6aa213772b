/*
 * Supplies a VehicleLocationController by resolving a LocationMapViewModel and a
 * VehicleServiceRepository and passing both to the module's walkingTimeController method. It
 * shares the LocationMapViewModel dependency with the RouteToController factory; whether both
 * receive the same view-model instance depends on the bindings behind their providers.
 * Construction only stores references; resolution happens in get().
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.VehicleLocationController;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_WalkingTimeControllerFactory implements Factory<VehicleLocationController> {
  private final LocationRepositoryModule module;

  private final Provider<LocationMapViewModel> locationMapViewModelProvider;

  /**
   * Resolved only when get() runs, after the view-model provider.
   */
  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;

  public LocationRepositoryModule_WalkingTimeControllerFactory(LocationRepositoryModule module,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider) {
    this.module = module;
    this.locationMapViewModelProvider = locationMapViewModelProvider;
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
  }

  @Override
  public VehicleLocationController get() {
    // Arguments are evaluated left to right: the view model first, then the vehicle service
    // repository. If either provider throws, the module is not called; if the module returns null,
    // checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.walkingTimeController(locationMapViewModelProvider.get(), vehicleServiceRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Argument order must match the constructor's; the two providers have distinct generic types, so
   * a swap is caught at compile time.
   */
  public static Factory<VehicleLocationController> create(LocationRepositoryModule module,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider) {
    return new LocationRepositoryModule_WalkingTimeControllerFactory(module, locationMapViewModelProvider, vehicleServiceRepositoryProvider);
  }
}
