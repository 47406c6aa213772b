/*
 * Supplies a RootBeer instance, from the rootbeer library, by calling the module's provideRootBeer
 * with no other inputs.
 */
package com.ixtatia.mm.android.util.dagger;

import com.scottyab.rootbeer.RootBeer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_RootDetectionFactory implements Factory<RootBeer> {
  private final OscarModule module;

  public OscarModule_RootDetectionFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public RootBeer get() {
    // Each get() calls the module again, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRootBeer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RootBeer> create(OscarModule module) {
    return new OscarModule_RootDetectionFactory(module);
  }
}
