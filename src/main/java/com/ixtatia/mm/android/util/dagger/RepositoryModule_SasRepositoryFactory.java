/*
 * Supplies a SasRepository by resolving the RetrofitClientFactory provider and passing the result
 * to RepositoryModule.provideSasRepository on each get call. A null result is rejected with a
 * NullPointerException.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.repositories.sas.SasRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_SasRepositoryFactory implements Factory<SasRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_SasRepositoryFactory(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public SasRepository get() {
    // The client factory is resolved anew on every get, so this factory holds no reference to a
    // built client factory or repository.
    SasRepository provided = module.provideSasRepository(retrofitClientFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SasRepository> create(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_SasRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
