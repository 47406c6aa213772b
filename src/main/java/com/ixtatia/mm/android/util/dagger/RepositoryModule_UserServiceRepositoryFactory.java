/*
 * Supplies a UserServiceRepository by resolving a RetrofitClientFactory and AppPreferences and
 * handing both to RepositoryModule.provideUserServiceRepository on each get call. Construction,
 * directly or through create, only stores the module and the two providers. A null result is
 * rejected.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.UserServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_UserServiceRepositoryFactory implements Factory<UserServiceRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_UserServiceRepositoryFactory(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UserServiceRepository get() {
    // Arguments are evaluated left to right, so the client factory is requested before
    // preferences. If that first call throws, the preferences provider is never used.
    UserServiceRepository provided = module.provideUserServiceRepository(retrofitClientFactoryProvider.get(), appPreferencesProvider.get());
    // Converts a null from the module method into an immediate NullPointerException, so this
    // factory never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserServiceRepository> create(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_UserServiceRepositoryFactory(module, retrofitClientFactoryProvider, appPreferencesProvider);
  }
}
