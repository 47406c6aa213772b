/*
 * Supplies OmnitureAnalytics from OscarModule.provideOmnitureAnalytics, which takes no arguments,
 * and a null result throws a NullPointerException. OscarModule_DataAccessSessionProviderFactory
 * consumes this type through its own provider.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_OmnitureAnalyticsFactory implements Factory<OmnitureAnalytics> {
  private final OscarModule module;

  public OscarModule_OmnitureAnalyticsFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public OmnitureAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideOmnitureAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<OmnitureAnalytics> create(OscarModule module) {
    return new OscarModule_OmnitureAnalyticsFactory(module);
  }
}
