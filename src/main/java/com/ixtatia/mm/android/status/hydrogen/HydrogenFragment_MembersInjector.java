/*
 * Fills a HydrogenFragment's injected fields from three providers stored at construction. After
 * rejecting a null target, injectMembers resolves the providers and assigns their values.
 */
package com.ixtatia.mm.android.status.hydrogen;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for HydrogenFragment: one provider per injected field.
 */
public final class HydrogenFragment_MembersInjector implements MembersInjector<HydrogenFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<MeasurementProvider> measurementProviderProvider;

  public HydrogenFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<MeasurementProvider> measurementProviderProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.measurementProviderProvider = measurementProviderProvider;
  }

  public static MembersInjector<HydrogenFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<MeasurementProvider> measurementProviderProvider) {
    return new HydrogenFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider, measurementProviderProvider);
  }

  @Override
  public void injectMembers(HydrogenFragment instance) {
    // Throws before any provider is touched, so nothing is resolved for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service dialog factory and measurement provider are written directly, so
    // HydrogenFragment must expose these fields to this package.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    // The activities tracker is not assigned here. Its provider goes to
    // BaseOscarFragment_MembersInjector.injectActivitiesTracker, so the field declared by the base
    // fragment is set through that class's own injector instead of by direct assignment.
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.measurementProvider = measurementProviderProvider.get();
  }
}
