/*
 * Dagger factory producing a UnitListProvider from AppPreferences. Each get() resolves the
 * preferences provider, passes the value to provideUnitListProvider and returns the result,
 * throwing a NullPointerException if the module returns null.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_UnitListProviderFactory implements Factory<UnitListProvider> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_UnitListProviderFactory(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UnitListProvider get() {
    // No caching: two get() calls make two module calls and two preference lookups.
    return Preconditions.checkNotNull(module.provideUnitListProvider(appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitListProvider> create(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_UnitListProviderFactory(module, appPreferencesProvider);
  }
}
