/*
 * Exposes the module's provideRotateAnimationProvider as a Factory of RotateAnimationProvider that
 * needs no upstream providers.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.RotateAnimationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_RotateAnimationProviderFactory
    implements Factory<RotateAnimationProvider> {
  private final OscarModule module;

  public OscarModule_RotateAnimationProviderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public RotateAnimationProvider get() {
    // No instance is held here, so every request goes back to the module; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRotateAnimationProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RotateAnimationProvider> create(OscarModule module) {
    return new OscarModule_RotateAnimationProviderFactory(module);
  }
}
