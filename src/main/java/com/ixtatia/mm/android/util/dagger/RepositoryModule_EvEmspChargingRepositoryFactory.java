/*
 * Supplies EvEmspChargingRepository instances to Dagger, built by
 * RepositoryModule.provideEvEmspChargingRepository from a RetrofitClientFactory. The constructor
 * and create only store the module and the provider. The RetrofitClientFactory is read at each
 * get(), which then calls the module method and rejects a null result.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_EvEmspChargingRepositoryFactory
    implements Factory<EvEmspChargingRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_EvEmspChargingRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public EvEmspChargingRepository get() {
    // Rejecting null here turns a missing repository into an immediate NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideEvEmspChargingRepository(retrofitClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the factory and returns it typed as the Factory interface.
   */
  public static Factory<EvEmspChargingRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_EvEmspChargingRepositoryFactory(
        module, retrofitClientFactoryProvider);
  }
}
