/*
 * Fills DeviceHelper's injected field: create wraps the provider, and injectMembers sets
 * appStoreHelper from it, replacing whatever the field held.
 */
package com.ixtatia.mm.android.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelper_MembersInjector implements MembersInjector<DeviceHelper> {
  private final Provider<AppStoreHelper> appStoreHelperProvider;

  public DeviceHelper_MembersInjector(Provider<AppStoreHelper> appStoreHelperProvider) {
    this.appStoreHelperProvider = appStoreHelperProvider;
  }

  public static MembersInjector<DeviceHelper> create(Provider<AppStoreHelper> appStoreHelperProvider) {
    return new DeviceHelper_MembersInjector(appStoreHelperProvider);
  }

  @Override
  public void injectMembers(DeviceHelper instance) {
    // A null target fails at once with a NullPointerException, before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStoreHelper = appStoreHelperProvider.get();
  }
}
