/*
 * Fills a CarAlarmStatusFragment's injected fields from five providers: two for fields of
 * BaseOscarFragment and three for the fragment's own @Inject fields. create is a static factory
 * with the same effect as the constructor. Each injectMembers call asks every provider for a
 * value, so whether instances are shared between fragments depends on how those providers are
 * scoped.
 */
package com.ixtatia.mm.android.status.caralarm;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.vha.CircularRevealAnimator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarAlarmStatusFragment_MembersInjector implements MembersInjector<CarAlarmStatusFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<CircularRevealAnimator> circularRevealAnimatorProvider;

  private final Provider<OscarToast> oscarToastProvider;

  public CarAlarmStatusFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<CircularRevealAnimator> circularRevealAnimatorProvider,
      Provider<OscarToast> oscarToastProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.circularRevealAnimatorProvider = circularRevealAnimatorProvider;
    this.oscarToastProvider = oscarToastProvider;
  }

  public static MembersInjector<CarAlarmStatusFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<CircularRevealAnimator> circularRevealAnimatorProvider,
      Provider<OscarToast> oscarToastProvider) {
    return new CarAlarmStatusFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider, imageServiceProvider, circularRevealAnimatorProvider, oscarToastProvider);
  }

  @Override
  public void injectMembers(CarAlarmStatusFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // serviceDialogFactory is set directly, while the activities tracker goes through the base
    // class's injector helper, which receives the provider itself rather than a value.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    // These three match the @Inject fields declared in CarAlarmStatusFragment; adding one there
    // needs a matching provider here.
    instance.imageService = imageServiceProvider.get();
    instance.circularRevealAnimator = circularRevealAnimatorProvider.get();
    instance.oscarToast = oscarToastProvider.get();
  }
}
