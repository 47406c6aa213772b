/*
 * Wraps OscarModule's provideCurrentTimeProvider so Dagger can inject a CurrentTimeProvider;
 * create() is a static shorthand for the constructor.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.CurrentTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_CurrentTimeProviderFactory implements Factory<CurrentTimeProvider> {
  private final OscarModule module;

  public OscarModule_CurrentTimeProviderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public CurrentTimeProvider get() {
    // Throws NullPointerException with the message below if the module returns null, so consumers
    // never receive a null time provider.
    return Preconditions.checkNotNull(
        module.provideCurrentTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentTimeProvider> create(OscarModule module) {
    return new OscarModule_CurrentTimeProviderFactory(module);
  }
}
