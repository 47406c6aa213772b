/*
 * Dagger factory producing BffRepository. Each get() resolves the RetrofitClientFactory provider
 * and calls provideBffRepository, which wraps a new BffRetrofitClient executor. Nothing is cached
 * in this class, and a null module result throws a NullPointerException.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.BffRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_BffRepositoryFactory implements Factory<BffRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_BffRepositoryFactory(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public BffRepository get() {
    // Each call here reaches the module method again and so builds a new executor and repository.
    return Preconditions.checkNotNull(module.provideBffRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BffRepository> create(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_BffRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
