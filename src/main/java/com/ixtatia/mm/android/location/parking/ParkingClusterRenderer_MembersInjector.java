/*
 * Sets the clusterIconHelper field of a ParkingClusterRenderer from a provider that is held since
 * construction. The static create method builds the same injector from the same provider.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mm.android.location.util.ClusterIconHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingClusterRenderer_MembersInjector implements MembersInjector<ParkingClusterRenderer> {
  private final Provider<ClusterIconHelper> clusterIconHelperProvider;

  public ParkingClusterRenderer_MembersInjector(Provider<ClusterIconHelper> clusterIconHelperProvider) {
    this.clusterIconHelperProvider = clusterIconHelperProvider;
  }

  @Override
  public void injectMembers(ParkingClusterRenderer instance) {
    // A null target fails fast before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so renderers share one helper only if the provider
    // hands out the same instance.
    instance.clusterIconHelper = clusterIconHelperProvider.get();
  }

  public static MembersInjector<ParkingClusterRenderer> create(Provider<ClusterIconHelper> clusterIconHelperProvider) {
    return new ParkingClusterRenderer_MembersInjector(clusterIconHelperProvider);
  }
}
