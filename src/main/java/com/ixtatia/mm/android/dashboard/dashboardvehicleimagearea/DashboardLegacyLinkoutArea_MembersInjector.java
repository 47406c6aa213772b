/*
 * Fills the injected AppPreferences field of a DashboardLegacyLinkoutArea from a Provider, asking
 * the provider again on every injectMembers call; create is a factory with the same effect as the
 * constructor.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardLegacyLinkoutArea_MembersInjector implements MembersInjector<DashboardLegacyLinkoutArea> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public DashboardLegacyLinkoutArea_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<DashboardLegacyLinkoutArea> create(Provider<AppPreferences> appPreferencesProvider) {  
      return new DashboardLegacyLinkoutArea_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(DashboardLegacyLinkoutArea instance) {  
    // Null instances are refused before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
  }
}
