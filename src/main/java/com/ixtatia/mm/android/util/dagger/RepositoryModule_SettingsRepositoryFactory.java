/*
 * Supplies a SettingsRepository by resolving the RetrofitClientFactory provider and then the
 * AppPreferences provider, and passing both to RepositoryModule.provideSettingsRepository on each
 * get call. Nothing is resolved at construction, and a null result is rejected.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_SettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_SettingsRepositoryFactory(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SettingsRepository get() {
    // The client factory provider is queried before the preferences provider. If it throws,
    // preferences are never requested.
    SettingsRepository provided = module.provideSettingsRepository(retrofitClientFactoryProvider.get(), appPreferencesProvider.get());
    if (provided == null) {
      // Turns a null from the module method into a NullPointerException here rather than letting
      // it reach the code that injects the settings repository.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsRepository> create(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_SettingsRepositoryFactory(module, retrofitClientFactoryProvider, appPreferencesProvider);
  }
}
