/*
 * Supplies a SundownRepository by resolving the RetrofitClientFactory provider and passing the
 * result to RepositoryModule.provideSundownRepository each time get is called. A null result is
 * rejected with a NullPointerException.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.sundown.SundownRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_SundownRepositoryFactory implements Factory<SundownRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_SundownRepositoryFactory(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public SundownRepository get() {
    // Nothing is cached, so each get queries the client factory provider and runs the module
    // method again.
    SundownRepository provided = module.provideSundownRepository(retrofitClientFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SundownRepository> create(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_SundownRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
