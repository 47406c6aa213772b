/*
 * Supplies a MapApisRepository by handing a RetrofitClientFactory from its provider to the
 * module's provider method and refusing a null result. Both the RouteToController and travel-time
 * factories in this package take a MapApisRepository as input.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_GoogleMapApisHelperFactory implements Factory<MapApisRepository> {
  private final LocationRepositoryModule module;

  /**
   * Read on each get() call and never in the constructor, so the client factory may be bound after
   * this factory is built.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_GoogleMapApisHelperFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public MapApisRepository get() {
    // Nothing is cached here: repeated get() calls invoke the module method again, and each call
    // returns whatever that call produced.
    return Preconditions.checkNotNull(module.googleMapApisHelper(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapApisRepository> create(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_GoogleMapApisHelperFactory(module, retrofitClientFactoryProvider);
  }
}
