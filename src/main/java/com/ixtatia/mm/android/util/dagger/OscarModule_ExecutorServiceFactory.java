/*
 * Makes the result of OscarModule's provideOscarExecutorService available to Dagger as a Factory
 * of OscarExecutorService, with create() as a static shorthand.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.OscarExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ExecutorServiceFactory
    implements Factory<OscarExecutorService> {
  private final OscarModule module;

  public OscarModule_ExecutorServiceFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public OscarExecutorService get() {
    // Every get() calls the module again, so whether one executor is shared is up to the module. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOscarExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OscarExecutorService> create(OscarModule module) {
    return new OscarModule_ExecutorServiceFactory(module);
  }
}
