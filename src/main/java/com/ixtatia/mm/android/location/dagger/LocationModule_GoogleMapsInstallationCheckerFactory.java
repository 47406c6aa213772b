/*
 * Dagger factory that hands out what LocationModule.googleMapsInstallationChecker builds, checking
 * the result for null before returning it.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MapsInstallationChecker of module.googleMapsInstallationChecker. Each get() asks
 * the module again.
 */
public final class LocationModule_GoogleMapsInstallationCheckerFactory implements Factory<MapsInstallationChecker> {
  private final LocationModule module;

  public LocationModule_GoogleMapsInstallationCheckerFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public MapsInstallationChecker get() {
    // Because the provider method is not @Nullable, a null from it throws NullPointerException
    // with this message instead of being injected.
    return Preconditions.checkNotNull(module.googleMapsInstallationChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory around one module instance.
   */
  public static Factory<MapsInstallationChecker> create(LocationModule module) {
    return new LocationModule_GoogleMapsInstallationCheckerFactory(module);
  }
}
