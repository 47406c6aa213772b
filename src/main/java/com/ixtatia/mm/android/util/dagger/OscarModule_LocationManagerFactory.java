/*
 * Exposes the Android LocationManager returned by OscarModule's provideLocationManager as a Dagger
 * Factory.
 */
package com.ixtatia.mm.android.util.dagger;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_LocationManagerFactory implements Factory<LocationManager> {
  private final OscarModule module;

  public OscarModule_LocationManagerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    // If the module returns null, a NullPointerException with this message is thrown here rather
    // than in a consumer.
    return Preconditions.checkNotNull(
        module.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(OscarModule module) {
    return new OscarModule_LocationManagerFactory(module);
  }
}
