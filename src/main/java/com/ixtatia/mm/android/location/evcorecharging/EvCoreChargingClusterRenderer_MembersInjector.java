/*
 * Dagger members injector that fills the renderer's clusterIconHelper field from a provider. The
 * field is package-private, which lets this class in the same package assign it.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import com.ixtatia.mm.android.location.util.ClusterIconHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvCoreChargingClusterRenderer_MembersInjector implements MembersInjector<EvCoreChargingClusterRenderer> {
  private final Provider<ClusterIconHelper> clusterIconHelperProvider;

  public EvCoreChargingClusterRenderer_MembersInjector(Provider<ClusterIconHelper> clusterIconHelperProvider) {
    this.clusterIconHelperProvider = clusterIconHelperProvider;
  }

  public static MembersInjector<EvCoreChargingClusterRenderer> create(Provider<ClusterIconHelper> clusterIconHelperProvider) {
    return new EvCoreChargingClusterRenderer_MembersInjector(clusterIconHelperProvider);
  }

  @Override
  public void injectMembers(EvCoreChargingClusterRenderer instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether renderers share one helper
    // depends on how the provider is bound.
    instance.clusterIconHelper = clusterIconHelperProvider.get();
  }
}
