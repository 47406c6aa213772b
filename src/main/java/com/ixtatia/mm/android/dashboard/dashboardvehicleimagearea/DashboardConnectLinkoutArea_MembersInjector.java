/*
 * Fills the five injected helper fields of a DashboardConnectLinkoutArea from Dagger providers.
 * The injector holds one provider per field and is built either directly or through create.
 * injectMembers asks each provider for a value on every call, so whether instances are shared
 * depends on how the providers are scoped. The fields are package-private, which lets this class,
 * in the same package, assign them directly.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardConnectLinkoutArea_MembersInjector implements MembersInjector<DashboardConnectLinkoutArea> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<LinkoutUrlProvider> linkoutUrlProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OscarToast> oscarToastProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  public DashboardConnectLinkoutArea_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.linkoutUrlProvider = linkoutUrlProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oscarToastProvider = oscarToastProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<DashboardConnectLinkoutArea> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    return new DashboardConnectLinkoutArea_MembersInjector(serviceDialogFactoryProvider, linkoutUrlProvider, appPreferencesProvider, oscarToastProvider, deviceHelperProvider);
  }

  @Override
  public void injectMembers(DashboardConnectLinkoutArea instance) {
    // A null target fails at once with a clear message, instead of a bare NullPointerException on
    // the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in this order, so a provider that throws leaves the fields after it
    // unset.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    instance.linkoutUrlProvider = linkoutUrlProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.oscarToast = oscarToastProvider.get();
    instance.deviceHelper = deviceHelperProvider.get();
  }
}
