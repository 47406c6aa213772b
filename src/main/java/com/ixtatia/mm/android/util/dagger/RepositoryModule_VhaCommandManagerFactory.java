/*
 * Supplies an ICommandManager by resolving a VehicleServiceRepository and AppPreferences and
 * passing them to RepositoryModule.provideCommandManager on each get call. Because its input is a
 * VehicleServiceRepository provider, every command manager built here first obtains a vehicle
 * service repository from that provider. A null result is rejected.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract.ICommandManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_VhaCommandManagerFactory implements Factory<ICommandManager> {
  private final RepositoryModule module;

  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_VhaCommandManagerFactory(RepositoryModule module,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ICommandManager get() {
    // The vehicle service repository is resolved before preferences. If it throws, preferences are
    // not requested and the module method is not called.
    ICommandManager provided = module.provideCommandManager(vehicleServiceRepositoryProvider.get(), appPreferencesProvider.get());
    // A null from provideCommandManager becomes a NullPointerException here, so callers of get
    // never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICommandManager> create(RepositoryModule module,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_VhaCommandManagerFactory(module, vehicleServiceRepositoryProvider, appPreferencesProvider);
  }
}
