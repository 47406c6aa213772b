/*
 * Supplies an InProgressCounter by delegating each get() call to
 * OscarModule.provideInProgressCounter, which needs no other dependencies, and rejects a null
 * result with a NullPointerException carrying the fixed message.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.observables.InProgressCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_InProgressCounterFactory implements Factory<InProgressCounter> {
  private final OscarModule module;

  public OscarModule_InProgressCounterFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public InProgressCounter get() {
    return Preconditions.checkNotNull(
        module.provideInProgressCounter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<InProgressCounter> create(OscarModule module) {
    return new OscarModule_InProgressCounterFactory(module);
  }
}
