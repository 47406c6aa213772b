/*
 * Fills the three injected fields of a SundownPhaseTwoPresenter from providers captured at
 * construction. Each injectMembers call asks every provider for one value and writes it straight
 * into the presenter's fields, so whether the presenter gets a fresh or a shared object depends on
 * each provider's binding.
 */
package com.ixtatia.mm.android.sundown.presenter;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.util.LanguageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SundownPhaseTwoPresenter_MembersInjector implements MembersInjector<SundownPhaseTwoPresenter> {
  private final Provider<LanguageHelper> languageHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SundownRepository> sundownRepositoryProvider;

  public SundownPhaseTwoPresenter_MembersInjector(Provider<LanguageHelper> languageHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SundownRepository> sundownRepositoryProvider) {
    // The constructor only stores the providers; no provider is asked for a value until
    // injectMembers runs.
    this.languageHelperProvider = languageHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sundownRepositoryProvider = sundownRepositoryProvider;
  }

  public static MembersInjector<SundownPhaseTwoPresenter> create(
      Provider<LanguageHelper> languageHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SundownRepository> sundownRepositoryProvider) {
    return new SundownPhaseTwoPresenter_MembersInjector(languageHelperProvider, appPreferencesProvider, sundownRepositoryProvider);
  }

  @Override
  public void injectMembers(SundownPhaseTwoPresenter instance) {
    // A null target is rejected before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in a fixed order, so if a provider throws, the fields after it keep
    // their previous values.
    instance.languageHelper = languageHelperProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.sundownRepository = sundownRepositoryProvider.get();
  }
}
