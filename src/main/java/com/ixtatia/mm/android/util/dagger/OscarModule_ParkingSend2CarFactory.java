/*
 * Supplies ParkingSend2Car by delegating to the module's no-argument provideParkingSend2Car
 * method.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.location.parking.ParkingSend2Car;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ParkingSend2CarFactory
    implements Factory<ParkingSend2Car> {
  private final OscarModule module;

  public OscarModule_ParkingSend2CarFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ParkingSend2Car get() {
    // Each get() repeats the module call with no instance held here; a null result becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideParkingSend2Car(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParkingSend2Car> create(OscarModule module) {
    return new OscarModule_ParkingSend2CarFactory(module);
  }
}
