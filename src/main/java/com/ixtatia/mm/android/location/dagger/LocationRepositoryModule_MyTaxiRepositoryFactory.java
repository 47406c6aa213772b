/*
 * Supplies a repository that the module creates from a RetrofitClientFactory; get() resolves the
 * client factory, delegates to the module, and turns a null result into a NullPointerException.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_MyTaxiRepositoryFactory implements Factory<MyTaxiRepository> {
  private final LocationRepositoryModule module;

  /**
   * Asked for a value on every get() call, not once at construction.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_MyTaxiRepositoryFactory(LocationRepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public MyTaxiRepository get() {
    // No instance is kept between calls: each get() reaches the module again, and an exception
    // from the provider or module propagates unchanged to the caller.
    return Preconditions.checkNotNull(module.myTaxiRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyTaxiRepository> create(LocationRepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_MyTaxiRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
