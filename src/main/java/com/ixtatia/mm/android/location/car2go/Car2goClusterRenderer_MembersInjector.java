/*
 * Supplies a Car2goClusterRenderer with its icon helper: create wraps a provider, and
 * injectMembers takes one helper from that provider and stores it in the renderer's field.
 */
package com.ixtatia.mm.android.location.car2go;

import com.ixtatia.mm.android.location.util.ClusterIconHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link Car2goClusterRenderer}.
 */
@SuppressWarnings("all")
public final class Car2goClusterRenderer_MembersInjector
    implements MembersInjector<Car2goClusterRenderer> {
  private final Provider<ClusterIconHelper> clusterIconHelperProvider;

  public Car2goClusterRenderer_MembersInjector(
      Provider<ClusterIconHelper> clusterIconHelperProvider) {
    this.clusterIconHelperProvider = clusterIconHelperProvider;
  }

  public static MembersInjector<Car2goClusterRenderer> create(
      Provider<ClusterIconHelper> clusterIconHelperProvider) {
    return new Car2goClusterRenderer_MembersInjector(clusterIconHelperProvider);
  }

  @Override
  public void injectMembers(Car2goClusterRenderer instance) {
    // A null target is rejected with an exception rather than silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether renderers share one helper depends on
    // what the provider returns.
    instance.clusterIconHelper = clusterIconHelperProvider.get();
  }
}
