/*
 * Supplies OrderManagementRepository instances to Dagger, built by
 * RepositoryModule.provideOrderManagementRepository from a RetrofitClientFactory. The constructor
 * and create store only the module and the provider. The RetrofitClientFactory is first requested
 * when get() runs and is requested again on every later call.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_OrderManagementRepositoryFactory
    implements Factory<OrderManagementRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_OrderManagementRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public OrderManagementRepository get() {
    // A null repository is not passed on: NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(
        module.provideOrderManagementRepository(retrofitClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as Factory; each call makes a separate instance.
   */
  public static Factory<OrderManagementRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_OrderManagementRepositoryFactory(
        module, retrofitClientFactoryProvider);
  }
}
