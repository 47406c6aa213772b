/*
 * Dagger members injector that fills the four package-visible @Inject fields of LinkoutUrlProvider
 * from providers. create and the constructor only store the providers; nothing is resolved until
 * injectMembers runs. injectMembers calls get() on each provider every time it runs, so whether
 * instances are shared is up to the providers.
 */
package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkoutUrlProvider_MembersInjector implements MembersInjector<LinkoutUrlProvider> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<LanguageHelper> languageHelperProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  public LinkoutUrlProvider_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.languageHelperProvider = languageHelperProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  public static MembersInjector<LinkoutUrlProvider> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new LinkoutUrlProvider_MembersInjector(
        appPreferencesProvider, retrofitClientFactoryProvider, languageHelperProvider, gatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(LinkoutUrlProvider instance) {
    // A null target is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order; if a provider's get() throws, the fields after it stay unset.
    instance.preferences = appPreferencesProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.languageHelper = languageHelperProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }
}
