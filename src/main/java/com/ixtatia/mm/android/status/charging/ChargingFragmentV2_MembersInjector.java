/*
 * Fills the two injected dependencies of a ChargingFragmentV2 through Dagger's MembersInjector
 * interface. The constructor or the static create factory stores two providers, and injectMembers
 * later pulls from them into an existing fragment.
 */
package com.ixtatia.mm.android.status.charging;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingFragmentV2_MembersInjector
    implements MembersInjector<ChargingFragmentV2> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  public ChargingFragmentV2_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
  }

  public static MembersInjector<ChargingFragmentV2> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    return new ChargingFragmentV2_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider);
  }

  @Override
  public void injectMembers(ChargingFragmentV2 instance) {
    // The null check comes first, so a null argument fails before any provider is consulted or any
    // field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    
    // The ActivitiesTracker is handed on by passing the provider itself to the BaseOscarFragment
    // helper, rather than a value obtained here.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
  }
}
