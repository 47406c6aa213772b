/*
 * Fills the four injected fields of DashboardFragmentState42 from Dagger providers:
 * serviceDialogFactory and activitiesTracker, which it inherits, and its own appPreferences and
 * easterEggHelper. The providers are kept from construction, and each injectMembers call asks
 * every one of them again, so whether a fragment receives a shared or a fresh object is decided by
 * the provider.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentState42_MembersInjector implements MembersInjector<DashboardFragmentState42> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;
  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EasterEggHelper> easterEggHelperProvider;

  /**
   * Arguments are stored in the order given; create passes them in the same order.
   */
  public DashboardFragmentState42_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EasterEggHelper> easterEggHelperProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.easterEggHelperProvider = easterEggHelperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it only wraps the four
   * providers.
   */
  public static MembersInjector<DashboardFragmentState42> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EasterEggHelper> easterEggHelperProvider) {
    return new DashboardFragmentState42_MembersInjector(
            serviceDialogFactoryProvider,
            activitiesTrackerProvider,
        appPreferencesProvider,
        easterEggHelperProvider);
  }

  @Override
  public void injectMembers(DashboardFragmentState42 instance) {
    // A null instance is rejected before any field is written, so a failed call leaves nothing
    // half filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first, then the fragment's own; no field depends on another
    // during injection.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    instance.activitiesTracker = activitiesTrackerProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.easterEggHelper = easterEggHelperProvider.get();
  }
}
