/*
 * Dagger factory for ShareIntentHandler. Every get() delegates to provideShareIntentHandler on the
 * held module and holds no instance of its own. A null return throws a NullPointerException
 * instead of being injected.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.ShareIntentHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ShareIntentHandlerFactory implements Factory<ShareIntentHandler> {
  private final OscarModule module;

  public OscarModule_ShareIntentHandlerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ShareIntentHandler get() {
    return Preconditions.checkNotNull(module.provideShareIntentHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareIntentHandler> create(OscarModule module) {
    return new OscarModule_ShareIntentHandlerFactory(module);
  }
}
