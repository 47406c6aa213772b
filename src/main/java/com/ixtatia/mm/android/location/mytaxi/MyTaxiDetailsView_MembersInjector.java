/*
 * Implements Dagger's MembersInjector for MyTaxiDetailsView. It writes a DeviceHelper from its
 * provider into the view's package-visible deviceHelper field.
 */
package com.ixtatia.mm.android.location.mytaxi;

import com.ixtatia.mm.android.util.DeviceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTaxiDetailsView_MembersInjector implements MembersInjector<MyTaxiDetailsView> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  public MyTaxiDetailsView_MembersInjector(Provider<DeviceHelper> deviceHelperProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<MyTaxiDetailsView> create(
      Provider<DeviceHelper> deviceHelperProvider) {
    return new MyTaxiDetailsView_MembersInjector(deviceHelperProvider);
  }

  @Override
  public void injectMembers(MyTaxiDetailsView instance) {
    // A null target is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // setupView calls this injection and then reads the field.
    instance.deviceHelper = deviceHelperProvider.get();
  }
}
