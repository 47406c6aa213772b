/*
 * Sets the two injected fields of a BaseOscarFragment from their providers and calls get on each
 * provider once per injection; a null target is rejected with a NullPointerException before any
 * field is touched.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOscarFragment_MembersInjector
    implements MembersInjector<BaseOscarFragment> {
  private Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private Provider<ActivitiesTracker> activitiesTrackerProvider;

  public BaseOscarFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
  }

  @Override
  public void injectMembers(BaseOscarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceDialogFactory = this.serviceDialogFactoryProvider.get();
    instance.activitiesTracker = this.activitiesTrackerProvider.get();
  }

  /**
   * Sets only the tracker field from the given provider and leaves serviceDialogFactory unchanged.
   */
  public static void injectActivitiesTracker(
      BaseOscarFragment instance, Provider<ActivitiesTracker> activitiesTrackerProvider) {
    instance.activitiesTracker = activitiesTrackerProvider.get();
  }
}
