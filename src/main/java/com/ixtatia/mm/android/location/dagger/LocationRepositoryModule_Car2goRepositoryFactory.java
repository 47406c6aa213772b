/*
 * Adapts the module's car2go repository method to Dagger's Factory contract, so the object graph
 * can hand out a Car2goRepository on request. The client factory is taken from its provider when
 * get() runs, not at construction, and nothing is cached here. Whether one repository is shared
 * depends on how the graph wraps this factory.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.car2go.Car2goRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Car2goRepository built by the module from a RetrofitClientFactory. Each get() call
 * asks the module again.
 */
public final class LocationRepositoryModule_Car2goRepositoryFactory implements Factory<Car2goRepository> {
  private final LocationRepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_Car2goRepositoryFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public Car2goRepository get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.car2goRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Car2goRepository> create(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_Car2goRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
