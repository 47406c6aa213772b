/*
 * Dagger factory producing a UnitProvider. get() obtains AppPreferences from its provider at call
 * time, passes it to provideUnitProvider and rejects a null result with a NullPointerException.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_UnitProviderFactory implements Factory<UnitProvider> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_UnitProviderFactory(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UnitProvider get() {
    // Every call repeats both the preference lookup and the module call; this class keeps no
    // instance between calls.
    return Preconditions.checkNotNull(module.provideUnitProvider(appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitProvider> create(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_UnitProviderFactory(module, appPreferencesProvider);
  }
}
