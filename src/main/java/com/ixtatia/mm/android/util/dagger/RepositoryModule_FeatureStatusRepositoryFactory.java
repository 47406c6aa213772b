/*
 * Supplies FeatureStatusRepository instances to Dagger: get() reads a RetrofitClientFactory from
 * its provider, passes it to RepositoryModule.provideFeatureStatusRepository and returns the
 * result. Construction does nothing beyond storing references, so dependency errors show up only
 * when get() runs.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.features.FeatureStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_FeatureStatusRepositoryFactory
    implements Factory<FeatureStatusRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_FeatureStatusRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public FeatureStatusRepository get() {
    // Every call reaches the module method again, and a null result throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideFeatureStatusRepository(retrofitClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeatureStatusRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_FeatureStatusRepositoryFactory(
        module, retrofitClientFactoryProvider);
  }
}
