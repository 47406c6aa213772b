/*
 * Fills Car2goDetailsView's deviceHelper field from a provider. create builds an injector around
 * the provider, and injectMembers performs the assignment.
 */
package com.ixtatia.mm.android.location.car2go;

import com.ixtatia.mm.android.util.DeviceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link Car2goDetailsView}.
 */
@SuppressWarnings("all")
public final class Car2goDetailsView_MembersInjector implements MembersInjector<Car2goDetailsView> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  public Car2goDetailsView_MembersInjector(Provider<DeviceHelper> deviceHelperProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<Car2goDetailsView> create(
      Provider<DeviceHelper> deviceHelperProvider) {
    return new Car2goDetailsView_MembersInjector(deviceHelperProvider);
  }

  @Override
  public void injectMembers(Car2goDetailsView instance) {
    // Null views are rejected with an exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so separate views share a helper only if the
    // provider returns the same one.
    instance.deviceHelper = deviceHelperProvider.get();
  }
}
