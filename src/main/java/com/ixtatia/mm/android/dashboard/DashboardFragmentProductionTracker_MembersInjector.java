/*
 * Fills the five injected fields of DashboardFragmentProductionTracker from providers passed in at
 * construction: two inherited from BaseOscarFragment and three of its own. create is a static
 * factory that only forwards to the constructor. injectMembers calls get on every provider each
 * time it runs, so the fragment receives whatever instance each provider hands out at that moment.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentProductionTracker_MembersInjector
    implements MembersInjector<DashboardFragmentProductionTracker> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OscarToast> toastProvider;

  public DashboardFragmentProductionTracker_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OscarToast> toastProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.toastProvider = toastProvider;
  }

  public static MembersInjector<DashboardFragmentProductionTracker> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OscarToast> toastProvider) {
    return new DashboardFragmentProductionTracker_MembersInjector(
        serviceDialogFactoryProvider, activitiesTrackerProvider, imageServiceProvider, appPreferencesProvider, toastProvider);
  }

  @Override
  public void injectMembers(DashboardFragmentProductionTracker instance) {
    // A null target fails at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These assignments need the fields to be visible from this package: serviceDialogFactory is
    // public, activitiesTracker is protected, and the fragment's own three fields have package
    // access.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    instance.activitiesTracker = activitiesTrackerProvider.get();
    instance.imageService = imageServiceProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.toast = toastProvider.get();
  }
}
