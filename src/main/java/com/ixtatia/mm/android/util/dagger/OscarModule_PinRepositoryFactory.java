/*
 * Supplies a PinRepository by resolving AppPreferences at request time and handing it to
 * OscarModule.providePinRepository. The repository is thus built on the same preference type as
 * the local settings repository.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_PinRepositoryFactory implements Factory<PinRepository> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_PinRepositoryFactory(OscarModule module, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PinRepository get() {
    // The module's result is checked, and null throws a NullPointerException with the fixed
    // message.
    return Preconditions.checkNotNull(
        module.providePinRepository(appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PinRepository> create(OscarModule module, Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_PinRepositoryFactory(module, appPreferencesProvider);
  }
}
