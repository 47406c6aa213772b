/*
 * Supplies ResourceHelper by resolving a LanguageHelper from its provider and passing it to the
 * module's provideResourceHelper.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.ResourceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_ResourceHelperFactory implements Factory<ResourceHelper> {
  private final OscarModule module;

  /**
   * Fetched on every get(), so each ResourceHelper is built with the LanguageHelper the provider
   * returns at that moment.
   */
  private final Provider<LanguageHelper> languageHelperProvider;

  public OscarModule_ResourceHelperFactory(
      OscarModule module, Provider<LanguageHelper> languageHelperProvider) {
    this.module = module;
    this.languageHelperProvider = languageHelperProvider;
  }

  @Override
  public ResourceHelper get() {
    // A null ResourceHelper from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideResourceHelper(languageHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceHelper> create(
      OscarModule module, Provider<LanguageHelper> languageHelperProvider) {
    return new OscarModule_ResourceHelperFactory(module, languageHelperProvider);
  }
}
