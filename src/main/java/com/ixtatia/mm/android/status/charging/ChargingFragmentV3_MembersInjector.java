/*
 * Performs field injection for ChargingFragmentV3 via Dagger's MembersInjector. Two providers are
 * captured at construction, either directly or through create, and each injectMembers call reads
 * them into the given fragment.
 */
package com.ixtatia.mm.android.status.charging;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingFragmentV3_MembersInjector
    implements MembersInjector<ChargingFragmentV3> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  public ChargingFragmentV3_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
  }

  public static MembersInjector<ChargingFragmentV3> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    return new ChargingFragmentV3_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider);
  }

  @Override
  public void injectMembers(ChargingFragmentV3 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning the field directly requires serviceDialogFactory to be visible from this package,
    // and each call asks the provider again.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    
    // The tracker goes through the shared BaseOscarFragment helper, which receives the provider
    // rather than a resolved instance, and this step runs after the dialog factory is set.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
  }
}
