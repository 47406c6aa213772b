/*
 * Supplies a RangeOnMapRepository by handing a RetrofitClientFactory from its provider to the
 * module's rangeOnMapRepository method, rejecting a null result. The constructor and create only
 * store references; all work is done in get().
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_RangeOnMapRepositoryFactory implements Factory<RangeOnMapRepository> {
  private final LocationRepositoryModule module;

  /**
   * Fetched on each get() call, so the client factory is not needed when this factory is
   * constructed.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_RangeOnMapRepositoryFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public RangeOnMapRepository get() {
    // The provider is queried before the module runs; a null repository raises
    // NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(module.rangeOnMapRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RangeOnMapRepository> create(LocationRepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_RangeOnMapRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
