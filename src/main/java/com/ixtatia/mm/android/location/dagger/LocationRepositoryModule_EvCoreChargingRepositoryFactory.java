/*
 * Adapts the module's EV core charging repository method to Dagger's Factory contract for the
 * object graph. The RetrofitClientFactory is read from its provider only when get() runs, and no
 * result is kept. Sharing one repository instance is left to whatever wraps this factory.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an EvCoreChargingRepository built by the module from a RetrofitClientFactory. Each
 * get() call asks the module again.
 */
public final class LocationRepositoryModule_EvCoreChargingRepositoryFactory implements Factory<EvCoreChargingRepository> {
  private final LocationRepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_EvCoreChargingRepositoryFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public EvCoreChargingRepository get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNull(module.evCoreChargingRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvCoreChargingRepository> create(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_EvCoreChargingRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
