/*
 * Lets the Dagger graph obtain a GarageManager by delegating get() to OscarModule's
 * provideGarageManager.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.GarageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_GarageManagerFactory implements Factory<GarageManager> {
  private final OscarModule module;

  public OscarModule_GarageManagerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public GarageManager get() {
    // This is called again on each get(), so any sharing of the GarageManager is the module's
    // choice. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGarageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GarageManager> create(OscarModule module) {
    return new OscarModule_GarageManagerFactory(module);
  }
}
