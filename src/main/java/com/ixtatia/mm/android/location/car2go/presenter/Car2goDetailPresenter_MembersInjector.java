/*
 * Dagger members injector for Car2goDetailPresenter: create wraps a DeviceHelper provider, and
 * injectMembers writes the provider's value into the presenter's package-visible deviceHelper
 * field.
 */
package com.ixtatia.mm.android.location.car2go.presenter;

import com.ixtatia.mm.android.util.DeviceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's injected device helper. The provider is asked once per injection.
 */
public final class Car2goDetailPresenter_MembersInjector implements MembersInjector<Car2goDetailPresenter> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  public Car2goDetailPresenter_MembersInjector(Provider<DeviceHelper> deviceHelperProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<Car2goDetailPresenter> create(Provider<DeviceHelper> deviceHelperProvider) {
    return new Car2goDetailPresenter_MembersInjector(deviceHelperProvider);
  }

  @Override
  public void injectMembers(Car2goDetailPresenter instance) {
    // Rejects a null target with a clear message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each injection gets a fresh DeviceHelper depends on how the provider is bound, not
    // on this class.
    instance.deviceHelper = deviceHelperProvider.get();
  }
}
