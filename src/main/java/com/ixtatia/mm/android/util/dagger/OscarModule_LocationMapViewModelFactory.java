/*
 * Supplies a LocationMapViewModel to Dagger through OscarModule's provideLocationMapViewModel,
 * with create() as a static shorthand.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.location.LocationMapViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_LocationMapViewModelFactory
    implements Factory<LocationMapViewModel> {
  private final OscarModule module;

  public OscarModule_LocationMapViewModelFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public LocationMapViewModel get() {
    // Every get() calls the module method, so whether callers share one view model is decided
    // there. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationMapViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationMapViewModel> create(OscarModule module) {
    return new OscarModule_LocationMapViewModelFactory(module);
  }
}
