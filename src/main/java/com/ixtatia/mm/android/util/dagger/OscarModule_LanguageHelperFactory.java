/*
 * Supplies a LanguageHelper by reading AppPreferences from its provider on each get() and passing
 * it to OscarModule's provideLanguageHelper.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LanguageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_LanguageHelperFactory implements Factory<LanguageHelper> {
  private final OscarModule module;
  /**
   * Resolved only inside get(), so constructing this factory does not itself obtain
   * AppPreferences.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_LanguageHelperFactory(
      OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LanguageHelper get() {
    // A null LanguageHelper from the module throws NullPointerException with this message, and an
    // exception from the preferences provider propagates before the module is called.
    return Preconditions.checkNotNull(
        module.provideLanguageHelper(appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LanguageHelper> create(
      OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_LanguageHelperFactory(module, appPreferencesProvider);
  }
}
