/*
 * Supplies ConnectivityChecker instances to Dagger: get() pulls a MaintenanceRepository from its
 * provider and hands it to RepositoryModule.provideConnectivityChecker. The factory holds the
 * provider rather than its value, so the repository is fetched at each get() and not when the
 * factory is built.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.util.ConnectivityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ConnectivityCheckerFactory
    implements Factory<ConnectivityChecker> {
  private final RepositoryModule module;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  public RepositoryModule_ConnectivityCheckerFactory(
      RepositoryModule module,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    this.module = module;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
  }

  @Override
  public ConnectivityChecker get() {
    // A null from the module method ends in NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideConnectivityChecker(maintenanceRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityChecker> create(
      RepositoryModule module, Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    return new RepositoryModule_ConnectivityCheckerFactory(
        module, maintenanceRepositoryProvider);
  }
}
