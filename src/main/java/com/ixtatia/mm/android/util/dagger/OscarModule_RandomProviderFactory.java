/*
 * Supplies RandomProvider by calling the module's provideRandomProvider with no other inputs.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.RandomProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_RandomProviderFactory implements Factory<RandomProvider> {
  private final OscarModule module;

  public OscarModule_RandomProviderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public RandomProvider get() {
    // No instance is stored, so each get() reaches the module; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRandomProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RandomProvider> create(OscarModule module) {
    return new OscarModule_RandomProviderFactory(module);
  }
}
