/*
 * Injects only the BaseOscarFragment fields into LastCarAlarmFragment, the service dialog factory
 * and the activities tracker; the fragment declares no @Inject fields of its own. create is a
 * static factory equivalent to the constructor.
 */
package com.ixtatia.mm.android.status.caralarm;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastCarAlarmFragment_MembersInjector implements MembersInjector<LastCarAlarmFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  public LastCarAlarmFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
  }

  public static MembersInjector<LastCarAlarmFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    return new LastCarAlarmFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider);
  }

  @Override
  public void injectMembers(LastCarAlarmFragment instance) {
    // A null instance is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    // The provider, not a value, is handed to the base class's helper, which assigns the tracker
    // field itself.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
  }
}
