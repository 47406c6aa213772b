/*
 * Dagger members injector for TermsOfUseUtil: create wraps one provider, and each injectMembers
 * call fills the instance's languageHelper field with whatever that provider returns at that
 * moment.
 */
package com.ixtatia.mm.android.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsOfUseUtil_MembersInjector implements MembersInjector<TermsOfUseUtil> {
  private final Provider<LanguageHelper> languageHelperProvider;

  public TermsOfUseUtil_MembersInjector(Provider<LanguageHelper> languageHelperProvider) {
    this.languageHelperProvider = languageHelperProvider;
  }

  public static MembersInjector<TermsOfUseUtil> create(Provider<LanguageHelper> languageHelperProvider) {
    return new TermsOfUseUtil_MembersInjector(languageHelperProvider);
  }

  @Override
  public void injectMembers(TermsOfUseUtil instance) {
    // A null instance fails at once with NullPointerException, before the field assignment is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.languageHelper = languageHelperProvider.get();
  }
}
