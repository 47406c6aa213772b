/*
 * Supplies a WarninglampRepository by resolving the RetrofitClientFactory provider and passing the
 * result to RepositoryModule.provideWarninglampRepository whenever get is called. A null result is
 * rejected with a NullPointerException.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_WarninglampRepositoryFactory implements Factory<WarninglampRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_WarninglampRepositoryFactory(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public WarninglampRepository get() {
    // Both the provider query and the module call are repeated on every get, since this factory
    // keeps no instance of its own.
    WarninglampRepository provided = module.provideWarninglampRepository(retrofitClientFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WarninglampRepository> create(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_WarninglampRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
