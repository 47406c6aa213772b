/*
 * Assembles a RouteToController from three dependencies, a MapApisRepository, a
 * LocationMapViewModel and an EvRangeAssistDataProvider, by resolving each provider and passing
 * the results to the module's routeToController method. Two of those inputs are supplied by other
 * factories in this package, each ultimately built from a RetrofitClientFactory. The constructor
 * and create only store references, so nothing is resolved until get() runs.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistDataProvider;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_RouteToControllerFactory implements Factory<RouteToController> {
  private final LocationRepositoryModule module;

  private final Provider<MapApisRepository> mapApisRepositoryProvider;

  private final Provider<LocationMapViewModel> locationMapViewModelProvider;

  /**
   * Supplies the range-assist data provider, which itself depends on an EvRangeAssistRepository,
   * so resolving it may in turn resolve that repository.
   */
  private final Provider<EvRangeAssistDataProvider> evRangeAssistDataProviderProvider;

  public LocationRepositoryModule_RouteToControllerFactory(LocationRepositoryModule module,
      Provider<MapApisRepository> mapApisRepositoryProvider,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<EvRangeAssistDataProvider> evRangeAssistDataProviderProvider) {
    this.module = module;
    this.mapApisRepositoryProvider = mapApisRepositoryProvider;
    this.locationMapViewModelProvider = locationMapViewModelProvider;
    this.evRangeAssistDataProviderProvider = evRangeAssistDataProviderProvider;
  }

  @Override
  public RouteToController get() {
    // Java evaluates arguments left to right, so the map repository is fetched first, then the
    // view model, then the range-assist provider; an exception from any of them skips the later
    // ones and the module call. A null controller becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.routeToController(mapApisRepositoryProvider.get(), locationMapViewModelProvider.get(), evRangeAssistDataProviderProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Argument order must match the constructor's; because the three providers have distinct generic
   * types, swapping two fails to compile rather than wiring them wrongly.
   */
  public static Factory<RouteToController> create(LocationRepositoryModule module,
      Provider<MapApisRepository> mapApisRepositoryProvider,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<EvRangeAssistDataProvider> evRangeAssistDataProviderProvider) {
    return new LocationRepositoryModule_RouteToControllerFactory(
        module, mapApisRepositoryProvider, locationMapViewModelProvider, evRangeAssistDataProviderProvider);
  }
}
