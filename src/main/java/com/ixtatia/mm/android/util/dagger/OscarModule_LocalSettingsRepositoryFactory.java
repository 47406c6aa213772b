/*
 * Supplies a LocalSettingsRepository built by OscarModule.provideLocalSettingsRepository from an
 * AppPreferences obtained at request time. The same AppPreferences dependency type also feeds the
 * PIN repository, login manager and data access session factories.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.LocalSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_LocalSettingsRepositoryFactory implements Factory<LocalSettingsRepository> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_LocalSettingsRepositoryFactory(OscarModule module, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LocalSettingsRepository get() {
    // AppPreferences is resolved before the module call. A null repository becomes a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideLocalSettingsRepository(appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalSettingsRepository> create(OscarModule module, Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_LocalSettingsRepositoryFactory(module, appPreferencesProvider);
  }
}
