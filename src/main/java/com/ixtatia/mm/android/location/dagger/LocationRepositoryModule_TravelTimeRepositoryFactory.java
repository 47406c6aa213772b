/*
 * Supplies a CachingTravelTimeRepository built by the module from a MapApisRepository; callers
 * construct it directly with its module and provider, since it offers no static create method.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.maps.CachingTravelTimeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_TravelTimeRepositoryFactory implements Factory<CachingTravelTimeRepository> {
  private LocationRepositoryModule module;

  private Provider<MapApisRepository> mapApisRepositoryProvider;

  public LocationRepositoryModule_TravelTimeRepositoryFactory(
      LocationRepositoryModule module, Provider<MapApisRepository> mapApisRepositoryProvider) {
    this.module = module;
    this.mapApisRepositoryProvider = mapApisRepositoryProvider;
  }

  @Override
  public CachingTravelTimeRepository get() {
    // The map repository is resolved on every call; any caching suggested by the returned type
    // belongs to that object, not to this factory, which holds no instance between calls. A null
    // result raises NullPointerException.
    return Preconditions.checkNotNull(module.travelTimeRepository(mapApisRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
