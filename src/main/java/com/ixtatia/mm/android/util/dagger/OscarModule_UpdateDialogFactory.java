/*
 * Dagger factory producing an UpdateDialog. Each get() looks up AppPreferences through the stored
 * provider, hands it to provideUpdateDialog and returns that dialog, throwing a
 * NullPointerException if the module gives back null.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.onboarding.UpdateDialog;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_UpdateDialogFactory implements Factory<UpdateDialog> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_UpdateDialogFactory(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UpdateDialog get() {
    // Because nothing is cached here, each request yields whatever the module returns for that
    // call.
    return Preconditions.checkNotNull(module.provideUpdateDialog(appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateDialog> create(OscarModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_UpdateDialogFactory(module, appPreferencesProvider);
  }
}
