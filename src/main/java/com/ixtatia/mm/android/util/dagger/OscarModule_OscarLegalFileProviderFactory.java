/*
 * Exposes the module's provideOscarLegalFileProvider as a Factory, so OscarLegalFileProvider can
 * be injected without extra dependencies.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.OscarLegalFileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_OscarLegalFileProviderFactory
    implements Factory<OscarLegalFileProvider> {
  private final OscarModule module;

  public OscarModule_OscarLegalFileProviderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public OscarLegalFileProvider get() {
    // Nothing is cached here, so each get() repeats the module call; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOscarLegalFileProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OscarLegalFileProvider> create(OscarModule module) {
    return new OscarModule_OscarLegalFileProviderFactory(module);
  }
}
