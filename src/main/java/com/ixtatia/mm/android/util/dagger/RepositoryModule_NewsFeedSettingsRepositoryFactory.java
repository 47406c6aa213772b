/*
 * Supplies NewsFeedSettingsRepository instances to Dagger from
 * RepositoryModule.provideNewsFeedSettingsRepository, which receives a RetrofitClientFactory and a
 * LanguageHelper. Both providers are stored at construction and read only when get() runs,
 * retrofit first. The resulting repository type is also an input of the NewsFeedRepository factory
 * in this package.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.util.LanguageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_NewsFeedSettingsRepositoryFactory
    implements Factory<NewsFeedSettingsRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  /**
   * Source of the LanguageHelper passed as the second module argument.
   */
  private final Provider<LanguageHelper> languageHelperProvider;

  public RepositoryModule_NewsFeedSettingsRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.languageHelperProvider = languageHelperProvider;
  }

  @Override
  public NewsFeedSettingsRepository get() {
    // If the retrofit provider throws, the language provider is never read; a null repository
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNewsFeedSettingsRepository(
            retrofitClientFactoryProvider.get(), languageHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedSettingsRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    return new RepositoryModule_NewsFeedSettingsRepositoryFactory(
        module, retrofitClientFactoryProvider, languageHelperProvider);
  }
}
