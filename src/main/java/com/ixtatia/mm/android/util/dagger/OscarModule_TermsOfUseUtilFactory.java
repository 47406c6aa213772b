/*
 * Dagger factory that yields a TermsOfUseUtil built from AppPreferences. get() resolves the
 * preferences provider at call time and hands the value to provideTermsOfUseUtil; a null result
 * raises a NullPointerException.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.TermsOfUseUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_TermsOfUseUtilFactory implements Factory<TermsOfUseUtil> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_TermsOfUseUtilFactory(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public TermsOfUseUtil get() {
    // Preferences are fetched on each call, not at construction, and nothing is cached between
    // calls.
    return Preconditions.checkNotNull(module.provideTermsOfUseUtil(appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TermsOfUseUtil> create(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_TermsOfUseUtilFactory(module, appPreferencesProvider);
  }
}
