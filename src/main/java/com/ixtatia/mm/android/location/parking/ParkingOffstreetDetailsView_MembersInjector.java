/*
 * Sets the send2Car field of an off-street details view from a provider and fails on a null view;
 * the static create method builds the same injector from a provider.
 */
package com.ixtatia.mm.android.location.parking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingOffstreetDetailsView_MembersInjector implements MembersInjector<ParkingOffstreetDetailsView> {
  private final Provider<ParkingSend2Car> send2CarProvider;

  public ParkingOffstreetDetailsView_MembersInjector(Provider<ParkingSend2Car> send2CarProvider) {
    this.send2CarProvider = send2CarProvider;
  }

  @Override
  public void injectMembers(ParkingOffstreetDetailsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so views share one sender only if the provider returns
    // the same one.
    instance.send2Car = send2CarProvider.get();
  }

  public static MembersInjector<ParkingOffstreetDetailsView> create(Provider<ParkingSend2Car> send2CarProvider) {
    return new ParkingOffstreetDetailsView_MembersInjector(send2CarProvider);
  }
}
