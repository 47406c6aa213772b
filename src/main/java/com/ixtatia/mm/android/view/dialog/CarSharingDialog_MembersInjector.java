/*
 * Fills the DeviceHelper field of a CarSharingDialog from a provider. The constructor and the
 * create factory only store that provider for later injectMembers calls.
 */
package com.ixtatia.mm.android.view.dialog;

import com.ixtatia.mm.android.util.DeviceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarSharingDialog_MembersInjector implements MembersInjector<CarSharingDialog> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  public CarSharingDialog_MembersInjector(Provider<DeviceHelper> deviceHelperProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<CarSharingDialog> create(Provider<DeviceHelper> deviceHelperProvider) {
    return new CarSharingDialog_MembersInjector(deviceHelperProvider);
  }

  @Override
  public void injectMembers(CarSharingDialog instance) {
    // A null target is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read once per injection and written straight into the package-private field.
    // Whether dialogs share one helper depends on the provider's scope.
    instance.deviceHelper = deviceHelperProvider.get();
  }
}
