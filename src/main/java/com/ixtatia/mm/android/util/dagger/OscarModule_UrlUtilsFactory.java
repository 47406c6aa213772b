/*
 * Dagger factory that hands out UrlUtils by calling provideUrlUtils on every get(); it caches
 * nothing and throws a NullPointerException on a null result.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.UrlUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_UrlUtilsFactory implements Factory<UrlUtils> {
  private final OscarModule module;

  public OscarModule_UrlUtilsFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public UrlUtils get() {
    return Preconditions.checkNotNull(module.provideUrlUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrlUtils> create(OscarModule module) {
    return new OscarModule_UrlUtilsFactory(module);
  }
}
