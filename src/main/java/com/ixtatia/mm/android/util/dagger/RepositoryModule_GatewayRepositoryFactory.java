/*
 * Supplies GatewayRepository instances to Dagger by passing a RetrofitClientFactory and
 * AppPreferences to RepositoryModule.provideGatewayRepository. Only references are stored at
 * construction. Both providers are read on each get(), retrofit first and then preferences.
 * GatewayRepository is itself an input to several other factories in this package.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GatewayRepositoryFactory
    implements Factory<GatewayRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_GatewayRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public GatewayRepository get() {
    // If the retrofit provider throws, preferences are never read; a null repository throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGatewayRepository(
            retrofitClientFactoryProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GatewayRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_GatewayRepositoryFactory(
        module, retrofitClientFactoryProvider, appPreferencesProvider);
  }
}
