/*
 * Dagger members injector for OscarLegalFileProvider: create wraps a LanguageHelper provider, and
 * injectMembers rejects a null instance with a NullPointerException and then writes a helper from
 * that provider into the instance's languageHelper field.
 */
package com.ixtatia.mm.android;

import com.ixtatia.mm.android.util.LanguageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OscarLegalFileProvider_MembersInjector implements MembersInjector<OscarLegalFileProvider> {
  private final Provider<LanguageHelper> languageHelperProvider;

  public OscarLegalFileProvider_MembersInjector(Provider<LanguageHelper> languageHelperProvider) {
    this.languageHelperProvider = languageHelperProvider;
  }

  public static MembersInjector<OscarLegalFileProvider> create(
      Provider<LanguageHelper> languageHelperProvider) {
    return new OscarLegalFileProvider_MembersInjector(languageHelperProvider);
  }

  @Override
  public void injectMembers(OscarLegalFileProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection, so whether injected instances share one helper depends on
    // how the provider is scoped.
    instance.languageHelper = languageHelperProvider.get();
  }
}
