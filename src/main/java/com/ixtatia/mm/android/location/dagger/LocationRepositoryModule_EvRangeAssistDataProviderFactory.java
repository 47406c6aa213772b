/*
 * Builds an EvRangeAssistDataProvider on demand: get() pulls an EvRangeAssistRepository from its
 * provider and passes it to the module's evRangeAssistDataProvider method. The
 * EvRangeAssistRepository factory in this package supplies that input type, and the
 * RouteToController factory takes this output type as one of its inputs.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistDataProvider;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryModule_EvRangeAssistDataProviderFactory implements Factory<EvRangeAssistDataProvider> {
  private final LocationRepositoryModule module;

  /**
   * Nothing is fetched from this provider until get() runs, and it is asked again on every call.
   */
  private final Provider<EvRangeAssistRepository> repositoryProvider;

  public LocationRepositoryModule_EvRangeAssistDataProviderFactory(LocationRepositoryModule module, Provider<EvRangeAssistRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EvRangeAssistDataProvider get() {
    // The repository is resolved first, so if it throws, the module method never runs; a null from
    // the module becomes a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.evRangeAssistDataProvider(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvRangeAssistDataProvider> create(LocationRepositoryModule module, Provider<EvRangeAssistRepository> repositoryProvider) {
    return new LocationRepositoryModule_EvRangeAssistDataProviderFactory(module, repositoryProvider);
  }
}
