/*
 * Supplies an android.os.Handler to Dagger by calling OscarModule's provideHandler on each get().
 */
package com.ixtatia.mm.android.util.dagger;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_MainThreadHandlerFactory implements Factory<Handler> {
  private final OscarModule module;

  public OscarModule_MainThreadHandlerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // The module method takes no parameters, and a null Handler is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(OscarModule module) {
    return new OscarModule_MainThreadHandlerFactory(module);
  }
}
