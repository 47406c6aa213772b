/*
 * Lets Dagger obtain a DPtoPXConverter by delegating get() to OscarModule's
 * provideDPtoPXConverter, which takes no dependencies.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.DPtoPXConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_DPtoPXConverterFactory implements Factory<DPtoPXConverter> {
  private final OscarModule module;

  public OscarModule_DPtoPXConverterFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public DPtoPXConverter get() {
    // A null from the module becomes a NullPointerException here, because the binding is
    // non-nullable.
    return Preconditions.checkNotNull(
        module.provideDPtoPXConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DPtoPXConverter> create(OscarModule module) {
    return new OscarModule_DPtoPXConverterFactory(module);
  }
}
