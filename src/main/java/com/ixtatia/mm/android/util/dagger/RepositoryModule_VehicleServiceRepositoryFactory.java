/*
 * Supplies a VehicleServiceRepository by resolving a RetrofitClientFactory and AppPreferences and
 * passing both to RepositoryModule.provideVehicleServiceRepository whenever get is called. Storing
 * the providers at construction resolves nothing. A null result is rejected with a
 * NullPointerException.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_VehicleServiceRepositoryFactory implements Factory<VehicleServiceRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_VehicleServiceRepositoryFactory(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public VehicleServiceRepository get() {
    // The client factory provider is queried first and the preferences provider second. Each get
    // repeats both calls and the module call, because the factory keeps no instance.
    VehicleServiceRepository provided = module.provideVehicleServiceRepository(retrofitClientFactoryProvider.get(), appPreferencesProvider.get());
    // A null from provideVehicleServiceRepository is stopped here as a NullPointerException rather
    // than passed on to injected code.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VehicleServiceRepository> create(RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_VehicleServiceRepositoryFactory(module, retrofitClientFactoryProvider, appPreferencesProvider);
  }
}
