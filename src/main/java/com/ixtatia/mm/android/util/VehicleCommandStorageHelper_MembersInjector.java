/*
 * Dagger members injector for VehicleCommandStorageHelper: create wraps a provider of
 * AppPreferences, and injectMembers copies one value from it into the helper's appPreferences
 * field.
 */
package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleCommandStorageHelper_MembersInjector implements MembersInjector<VehicleCommandStorageHelper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public VehicleCommandStorageHelper_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<VehicleCommandStorageHelper> create(Provider<AppPreferences> appPreferencesProvider) {
    return new VehicleCommandStorageHelper_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(VehicleCommandStorageHelper instance) {
    // A null helper fails here with NullPointerException, so nothing is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether repeated injections share one
    // AppPreferences depends on the provider's binding, not on this class.
    instance.appPreferences = appPreferencesProvider.get();
  }
}
