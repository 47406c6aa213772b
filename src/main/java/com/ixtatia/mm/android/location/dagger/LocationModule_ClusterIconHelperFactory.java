/*
 * Dagger factory that hands out what LocationModule.clusterIconHelper builds, checking the result
 * for null.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.util.ClusterIconHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ClusterIconHelper of module.clusterIconHelper. Each get() asks the module again.
 */
public final class LocationModule_ClusterIconHelperFactory implements Factory<ClusterIconHelper> {
  private final LocationModule module;

  public LocationModule_ClusterIconHelperFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public ClusterIconHelper get() {
    // A null from the module throws NullPointerException with this message, because the provider
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(module.clusterIconHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory around one module instance.
   */
  public static Factory<ClusterIconHelper> create(LocationModule module) {
    return new LocationModule_ClusterIconHelperFactory(module);
  }
}
