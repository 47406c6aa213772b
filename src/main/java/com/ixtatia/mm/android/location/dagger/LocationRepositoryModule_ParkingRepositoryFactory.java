/*
 * Supplies a ParkingRepository by passing a RetrofitClientFactory, taken from its provider, to the
 * module's parkingRepository method; a null result is rejected with NullPointerException.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.parking.ParkingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_ParkingRepositoryFactory implements Factory<ParkingRepository> {
  private final LocationRepositoryModule module;

  /**
   * Deferred until get() runs, so building this factory has no effect on the client factory's
   * binding.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_ParkingRepositoryFactory(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public ParkingRepository get() {
    // The client factory is resolved first; the module is then called, and a null return raises
    // NullPointerException with this message. Each call repeats both steps.
    return Preconditions.checkNotNull(module.parkingRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParkingRepository> create(LocationRepositoryModule module, Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_ParkingRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
