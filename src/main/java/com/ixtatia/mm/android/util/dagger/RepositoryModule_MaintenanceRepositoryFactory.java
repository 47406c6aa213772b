/*
 * Supplies MaintenanceRepository instances to Dagger by calling
 * RepositoryModule.provideMaintenanceRepository with a RetrofitClientFactory read from its
 * provider at get() time. MaintenanceRepository is in turn the input of the ConnectivityChecker
 * factory in this package, which reads it through its own provider.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_MaintenanceRepositoryFactory
    implements Factory<MaintenanceRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_MaintenanceRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public MaintenanceRepository get() {
    // Each call runs the module method again, and null is rejected with NullPointerException and
    // this message.
    return Preconditions.checkNotNull(
        module.provideMaintenanceRepository(retrofitClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MaintenanceRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_MaintenanceRepositoryFactory(
        module, retrofitClientFactoryProvider);
  }
}
