/*
 * Fills the two @Inject fields of MoovelDetailsView, deviceHelper and serviceDialogFactory, from
 * the providers it was created with.
 */
package com.ixtatia.mm.android.location.moovel;

import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoovelDetailsView_MembersInjector implements MembersInjector<MoovelDetailsView> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  public MoovelDetailsView_MembersInjector(
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
  }

  public static MembersInjector<MoovelDetailsView> create(
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider) {
    return new MoovelDetailsView_MembersInjector(deviceHelperProvider, serviceDialogFactoryProvider);
  }

  @Override
  public void injectMembers(MoovelDetailsView instance) {
    // A null view fails at once, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from each provider, so whether views share one helper instance
    // depends on that provider.
    instance.deviceHelper = deviceHelperProvider.get();
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
  }
}
