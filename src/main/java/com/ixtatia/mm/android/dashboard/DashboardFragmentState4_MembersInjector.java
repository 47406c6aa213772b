/*
 * Fills the six injected fields of DashboardFragmentState4 from Dagger providers: the inherited
 * serviceDialogFactory and activitiesTracker, and the fragment's own errorActionBuilder,
 * appPreferences, statusListProducer and easterEggHelper. The providers are stored once at
 * construction, and every injectMembers call fetches a value from each of them again. Whether two
 * fragments share one object therefore depends on how each provider is bound, not on this class.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentState4_MembersInjector implements MembersInjector<DashboardFragmentState4> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;
  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<EasterEggHelper> easterEggHelperProvider;

  /**
   * Providers are stored exactly as passed; create hands them over in this same order.
   */
  public DashboardFragmentState4_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<EasterEggHelper> easterEggHelperProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.errorActionBuilderProvider = errorActionBuilderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.statusListProducerProvider = statusListProducerProvider;
    this.easterEggHelperProvider = easterEggHelperProvider;
  }

  /**
   * Static factory mirroring the constructor's parameter order; it adds no checks of its own.
   */
  public static MembersInjector<DashboardFragmentState4> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StatusListProducer> statusListProducerProvider,
      Provider<EasterEggHelper> easterEggHelperProvider) {
    return new DashboardFragmentState4_MembersInjector(
            serviceDialogFactoryProvider,
            activitiesTrackerProvider,
            errorActionBuilderProvider,
            appPreferencesProvider,
            statusListProducerProvider,
        easterEggHelperProvider);
  }

  @Override
  public void injectMembers(DashboardFragmentState4 instance) {
    // A null instance is rejected before any provider is asked, so no field of any object is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These two fields belong to the superclass and are set here just like the fragment's own.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    instance.activitiesTracker = activitiesTrackerProvider.get();
    // The fragment reuses this one builder for every error dialog, calling withErrorType on it
    // each time.
    instance.errorActionBuilder = errorActionBuilderProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    // The fragment both updates and reads the item list through this one object, so
    // updateStatusArea and resetView see the same items.
    instance.statusListProducer = statusListProducerProvider.get();
    instance.easterEggHelper = easterEggHelperProvider.get();
  }
}
