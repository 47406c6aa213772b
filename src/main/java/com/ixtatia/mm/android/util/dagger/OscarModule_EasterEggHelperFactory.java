/*
 * Hands Dagger an EasterEggHelper by forwarding get() to OscarModule's provideEasterEggHelper;
 * create() wraps the constructor.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_EasterEggHelperFactory implements Factory<EasterEggHelper> {
  private final OscarModule module;

  public OscarModule_EasterEggHelperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public EasterEggHelper get() {
    // Guarantees a non-null result: if the module returns null, a NullPointerException with this
    // message is thrown.
    return Preconditions.checkNotNull(
        module.provideEasterEggHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EasterEggHelper> create(OscarModule module) {
    return new OscarModule_EasterEggHelperFactory(module);
  }
}
