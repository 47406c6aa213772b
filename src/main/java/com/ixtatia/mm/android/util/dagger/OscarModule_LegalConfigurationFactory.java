/*
 * Exposes OscarModule's provideLegalConfiguration to Dagger as a Factory of LegalConfiguration;
 * create() is a shorthand for the constructor.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.legal.LegalConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_LegalConfigurationFactory implements Factory<LegalConfiguration> {
  private final OscarModule module;

  public OscarModule_LegalConfigurationFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public LegalConfiguration get() {
    // Each get() reaches the module again, and a null result throws NullPointerException instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.provideLegalConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LegalConfiguration> create(OscarModule module) {
    return new OscarModule_LegalConfigurationFactory(module);
  }
}
