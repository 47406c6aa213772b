/*
 * Supplies OscarPushHandler by calling the module's provideOscarPushHandler, which needs no graph
 * inputs.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_OscarPushHandlerFactory implements Factory<OscarPushHandler> {
  private final OscarModule module;

  public OscarModule_OscarPushHandlerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public OscarPushHandler get() {
    // Each get() calls the module again rather than reusing a stored handler; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOscarPushHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OscarPushHandler> create(OscarModule module) {
    return new OscarModule_OscarPushHandlerFactory(module);
  }
}
