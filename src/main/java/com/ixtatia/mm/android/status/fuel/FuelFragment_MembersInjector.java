/*
 * Supplies a FuelFragment's ServiceDialogFactory and ActivitiesTracker through Dagger's
 * MembersInjector. create or the constructor captures two providers, and injectMembers reads them
 * into the fragment passed in.
 */
package com.ixtatia.mm.android.status.fuel;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelFragment_MembersInjector implements MembersInjector<FuelFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  public FuelFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
  }

  public static MembersInjector<FuelFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    return new FuelFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider);
  }

  @Override
  public void injectMembers(FuelFragment instance) {
    // A null fragment is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The dialog factory is assigned first and directly. The tracker provider is then handed
    // unresolved to the shared BaseOscarFragment helper.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
  }
}
