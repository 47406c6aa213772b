/*
 * Dagger MembersInjector that supplies the fragment's dependencies from two providers. create()
 * and the constructor only store the providers; injectMembers pulls a fresh ServiceDialogFactory
 * into the fragment's field and hands the tracker provider to the base fragment's injector, so
 * both inherited members are set in one call.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.view;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MmRootLeafPageFragment_MembersInjector implements MembersInjector<MmRootLeafPageFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  public MmRootLeafPageFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
  }

  public static MembersInjector<MmRootLeafPageFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider, Provider<ActivitiesTracker> activitiesTrackerProvider) {
    return new MmRootLeafPageFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider);
  }

  @Override
  public void injectMembers(MmRootLeafPageFragment instance) {
    // A null target fails fast with a descriptive NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    // The provider itself, not a value, is passed, leaving the base injector to fetch the tracker.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
  }
}
