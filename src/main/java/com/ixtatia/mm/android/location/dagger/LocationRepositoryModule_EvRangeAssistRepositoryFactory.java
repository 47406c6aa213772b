/*
 * Builds an EvRangeAssistRepository by taking a RetrofitClientFactory from its provider and
 * passing it to the module's evRangeAssistRepository method, rejecting a null result. The
 * EvRangeAssistDataProvider factory in this package consumes the type this one supplies.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_EvRangeAssistRepositoryFactory implements Factory<EvRangeAssistRepository> {
  private final LocationRepositoryModule module;

  /**
   * Queried once per get() call and never in the constructor, so the client factory need not exist
   * when this factory is built.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_EvRangeAssistRepositoryFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public EvRangeAssistRepository get() {
    // Each call runs the module method again; this factory keeps no instance between calls, and a
    // null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(module.evRangeAssistRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvRangeAssistRepository> create(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_EvRangeAssistRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
