/*
 * Supplies PoiRepository instances to Dagger by passing a RetrofitClientFactory and AppPreferences
 * to RepositoryModule.providePoiRepository. The factory holds providers, not values, so both
 * inputs are read from their providers at each get(), retrofit first.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_PoiRepositoryFactory
    implements Factory<PoiRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  /**
   * Source of the AppPreferences handed to the module as its second argument.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_PoiRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PoiRepository get() {
    // If the retrofit provider throws, preferences are never read; a null repository throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePoiRepository(
            retrofitClientFactoryProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoiRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_PoiRepositoryFactory(
        module, retrofitClientFactoryProvider, appPreferencesProvider);
  }
}
