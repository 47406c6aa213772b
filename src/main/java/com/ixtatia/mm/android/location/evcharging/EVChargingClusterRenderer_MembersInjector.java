/*
 * Dagger members injector that sets the clusterIconHelper field of an EVChargingClusterRenderer.
 * create wraps a provider in a new injector, and injectMembers rejects a null target with a
 * NullPointerException and otherwise assigns whatever the provider returns.
 */
package com.ixtatia.mm.android.location.evcharging;

import com.ixtatia.mm.android.location.util.ClusterIconHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EVChargingClusterRenderer_MembersInjector implements MembersInjector<EVChargingClusterRenderer> {
  private final Provider<ClusterIconHelper> clusterIconHelperProvider;

  public EVChargingClusterRenderer_MembersInjector(Provider<ClusterIconHelper> clusterIconHelperProvider) {
    this.clusterIconHelperProvider = clusterIconHelperProvider;
  }

  public static MembersInjector<EVChargingClusterRenderer> create(Provider<ClusterIconHelper> clusterIconHelperProvider) {
    return new EVChargingClusterRenderer_MembersInjector(clusterIconHelperProvider);
  }

  @Override
  public void injectMembers(EVChargingClusterRenderer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which works because the field is not private and this class
    // shares the renderer's package; the provider is asked again on every call.
    instance.clusterIconHelper = clusterIconHelperProvider.get();
  }
}
