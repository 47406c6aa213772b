/*
 * Supplies Send2CarHelper by delegating to the module's no-argument provideSend2CarHelper method.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.location.util.Send2CarHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_Send2CarHelperFactory
    implements Factory<Send2CarHelper> {
  private final OscarModule module;

  public OscarModule_Send2CarHelperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public Send2CarHelper get() {
    // Each get() repeats the module call, and a null helper is turned into a NullPointerException
    // carrying this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideSend2CarHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Send2CarHelper> create(OscarModule module) {
    return new OscarModule_Send2CarHelperFactory(module);
  }
}
