/*
 * Supplies a ThirdPartyRepository by passing a RetrofitClientFactory from its provider to the
 * module's thirdPartyRepository method and rejecting a null result with NullPointerException.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_ThirdPartyRepositoryFactory implements Factory<ThirdPartyRepository> {
  private final LocationRepositoryModule module;

  /**
   * Queried on every get() call; the constructor only stores it, so the client factory's binding
   * is not touched at construction time.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_ThirdPartyRepositoryFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public ThirdPartyRepository get() {
    // No instance is kept between calls: each get() resolves the client factory and calls the
    // module again, and any exception from either propagates to the caller.
    return Preconditions.checkNotNull(module.thirdPartyRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyRepository> create(LocationRepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_ThirdPartyRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
