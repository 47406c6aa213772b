/*
 * Supplies a repository from the module, built from a RetrofitClientFactory obtained from its
 * provider on each get() call; a null result from the module is rejected with
 * NullPointerException.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.moovel.MoovelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_MoovelRepositoryFactory implements Factory<MoovelRepository> {
  private final LocationRepositoryModule module;

  /**
   * Resolved only inside get(), so constructing this factory does not touch the client factory.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public LocationRepositoryModule_MoovelRepositoryFactory(LocationRepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public MoovelRepository get() {
    // The client factory is fetched before the module method runs; if the module returns null,
    // checkNotNull throws with this message rather than handing null to the caller.
    return Preconditions.checkNotNull(module.moovelRepository(retrofitClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoovelRepository> create(LocationRepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new LocationRepositoryModule_MoovelRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
