/*
 * Builds a LocationService by fetching an Android LocationManager from its provider on each get()
 * and passing it to OscarModule's provideLocationService.
 */
package com.ixtatia.mm.android.util.dagger;

import android.location.LocationManager;

import com.ixtatia.mm.android.maps.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_LocationServiceFactory implements Factory<LocationService> {
  private final OscarModule module;
  /**
   * Kept as a Provider so the LocationManager is looked up only when a LocationService is
   * requested.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public OscarModule_LocationServiceFactory(
      OscarModule module,
      Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationService get() {
    // If the provider throws, the module is not called. A null LocationService triggers
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationService(locationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationService> create(
      OscarModule module,
      Provider<LocationManager> locationManagerProvider) {
    return new OscarModule_LocationServiceFactory(module, locationManagerProvider);
  }
}
