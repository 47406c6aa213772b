/*
 * Fills the package-visible parkingSend2Car field of a ParkingRealtimeDetailsView with whatever
 * the provider returns.
 */
package com.ixtatia.mm.android.location.parking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingRealtimeDetailsView_MembersInjector
        implements MembersInjector<ParkingRealtimeDetailsView> {
  private final Provider<ParkingSend2Car> send2CarProvider;

  public ParkingRealtimeDetailsView_MembersInjector(Provider<ParkingSend2Car> send2CarProvider) {
    this.send2CarProvider = send2CarProvider;
  }

  public static MembersInjector<ParkingRealtimeDetailsView> create(
      Provider<ParkingSend2Car> send2CarProvider) {
    return new ParkingRealtimeDetailsView_MembersInjector(send2CarProvider);
  }

  @Override
  public void injectMembers(ParkingRealtimeDetailsView instance) {
    // A null target fails at once instead of reaching the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for each instance, so whether views share one helper depends on
    // how it is scoped.
    instance.parkingSend2Car = send2CarProvider.get();
  }
}
