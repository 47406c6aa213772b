/*
 * Supplies a SendToCarRepository, obtained from the module's pointOfInterestRepository method with
 * a RetrofitClientFactory drawn from its provider. The type consumers request is
 * SendToCarRepository; the module method's name plays no part in matching.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.SendToCarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_PointOfInterestRepositoryFactory implements Factory<SendToCarRepository> {
  private final LocationRepositoryModule module;

  /**
   * Resolved lazily, once per get() call, and never inside the constructor or create.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_PointOfInterestRepositoryFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public SendToCarRepository get() {
    // Each call asks the provider and the module again, so this factory caches nothing; a null
    // from pointOfInterestRepository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.pointOfInterestRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendToCarRepository> create(LocationRepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_PointOfInterestRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
