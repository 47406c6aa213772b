/*
 * Supplies NewsFeedRepository instances to Dagger through
 * RepositoryModule.provideNewsFeedRepository, which takes five inputs: AppPreferences, a
 * NewsFeedSettingsRepository, a GatewayRepository, a RetrofitClientFactory and a LanguageHelper.
 * The factory stores only the module and the five providers. Every get() reads all five in that
 * order and makes a single module call.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LanguageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_NewsRepositoryFactory
    implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Second module argument, read at each get() and not cached in this factory.
   */
  private final Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<LanguageHelper> languageHelperProvider;

  /**
   * Stores references only; no provider is read until get() runs.
   */
  public RepositoryModule_NewsRepositoryFactory(
      RepositoryModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.newsFeedSettingsRepositoryProvider = newsFeedSettingsRepositoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.languageHelperProvider = languageHelperProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // Java evaluates these arguments left to right, so preferences are read first and the language
    // helper last. A provider that throws stops the chain, and the module method is then not
    // called. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNewsFeedRepository(
            appPreferencesProvider.get(),
            newsFeedSettingsRepositoryProvider.get(),
            gatewayRepositoryProvider.get(),
            retrofitClientFactoryProvider.get(),
            languageHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, taking the same six arguments in the same order and
   * returning the factory typed as Factory.
   */
  public static Factory<NewsFeedRepository> create(
      RepositoryModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    return new RepositoryModule_NewsRepositoryFactory(
        module,
        appPreferencesProvider,
        newsFeedSettingsRepositoryProvider,
        gatewayRepositoryProvider,
        retrofitClientFactoryProvider,
        languageHelperProvider);
  }
}
