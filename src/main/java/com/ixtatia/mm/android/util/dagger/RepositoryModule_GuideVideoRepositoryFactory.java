/*
 * Supplies GuideVideoRepository instances to Dagger, each built by
 * RepositoryModule.provideGuideVideoRepository. It uses a RetrofitClientFactory fetched from its
 * provider when get() runs. Because the factory holds the provider rather than a value,
 * construction resolves nothing.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.guidevideos.GuideVideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GuideVideoRepositoryFactory
    implements Factory<GuideVideoRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_GuideVideoRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public GuideVideoRepository get() {
    // The module method runs on every call, and a null result becomes NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideGuideVideoRepository(retrofitClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory and returns it typed as Factory.
   */
  public static Factory<GuideVideoRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_GuideVideoRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
