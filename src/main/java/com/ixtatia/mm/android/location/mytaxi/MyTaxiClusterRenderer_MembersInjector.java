/*
 * Implements Dagger's MembersInjector for MyTaxiClusterRenderer. It writes a ClusterIconHelper
 * from its provider into the renderer's package-visible field.
 */
package com.ixtatia.mm.android.location.mytaxi;

import com.ixtatia.mm.android.location.util.ClusterIconHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTaxiClusterRenderer_MembersInjector implements MembersInjector<MyTaxiClusterRenderer> {
  private final Provider<ClusterIconHelper> clusterIconHelperProvider;

  public MyTaxiClusterRenderer_MembersInjector(
      Provider<ClusterIconHelper> clusterIconHelperProvider) {
    this.clusterIconHelperProvider = clusterIconHelperProvider;
  }

  public static MembersInjector<MyTaxiClusterRenderer> create(
      Provider<ClusterIconHelper> clusterIconHelperProvider) {
    return new MyTaxiClusterRenderer_MembersInjector(clusterIconHelperProvider);
  }

  @Override
  public void injectMembers(MyTaxiClusterRenderer instance) {
    // A null target is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // getClusterIcon dereferences this field, so injection must happen before icons are requested.
    instance.clusterIconHelper = clusterIconHelperProvider.get();
  }
}
