/*
 * Sets the parkingRepository and appPreferences fields of a ParkingDataProvider from two providers
 * given at construction. The static create method builds the same injector from the same two
 * providers.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingDataProvider_MembersInjector implements MembersInjector<ParkingDataProvider> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ParkingDataProvider_MembersInjector(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public void injectMembers(ParkingDataProvider instance) {
    // A null target fails before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked on every call, so providers share instances only when their
    // providers return the same objects.
    instance.parkingRepository = parkingRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }

  public static MembersInjector<ParkingDataProvider> create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ParkingDataProvider_MembersInjector(parkingRepositoryProvider, appPreferencesProvider);
  }
}
