/*
 * Sets UpdateDialog's deviceHelper field from a provider that is stored at construction. It throws
 * NullPointerException for a null instance before the provider is touched.
 */
package com.ixtatia.mm.android.onboarding;

import com.ixtatia.mm.android.util.DeviceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateDialog_MembersInjector implements MembersInjector<UpdateDialog> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  public UpdateDialog_MembersInjector(Provider<DeviceHelper> deviceHelperProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<UpdateDialog> create(Provider<DeviceHelper> deviceHelperProvider) {
    return new UpdateDialog_MembersInjector(deviceHelperProvider);
  }

  @Override
  public void injectMembers(UpdateDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, and the new value replaces whatever the field held
    // before.
    instance.deviceHelper = deviceHelperProvider.get();
  }
}
