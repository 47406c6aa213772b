/*
 * Supplies MeasurementProvider by delegating to the module's no-argument
 * provideMeasurementProvider method.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.status.units.MeasurementProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_MeasurementProviderFactory implements Factory<MeasurementProvider> {
  private final OscarModule module;

  public OscarModule_MeasurementProviderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public MeasurementProvider get() {
    // Each call goes back to the module, because no instance is cached here; a null result throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideMeasurementProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeasurementProvider> create(OscarModule module) {
    return new OscarModule_MeasurementProviderFactory(module);
  }
}
