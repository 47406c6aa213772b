/*
 * Supplies FoursquareRepository instances to Dagger by calling
 * RepositoryModule.provideFoursquareRepository with a RetrofitClientFactory taken from its
 * provider at get() time. The module and provider are set at construction and never replaced, so
 * every get() goes through the same pair.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.foursquare.FoursquareRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_FoursquareRepositoryFactory
    implements Factory<FoursquareRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_FoursquareRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public FoursquareRepository get() {
    // If the module method returns null, NullPointerException is thrown with this message and null
    // is never injected.
    return Preconditions.checkNotNull(
        module.provideFoursquareRepository(retrofitClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoursquareRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_FoursquareRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
