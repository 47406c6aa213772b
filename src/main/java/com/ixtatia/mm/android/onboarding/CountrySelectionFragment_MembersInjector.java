/*
 * Fills the injected fields of a CountrySelectionFragment from three providers given at
 * construction: two are assigned directly, and the activities tracker is handed, as a provider, to
 * the base fragment's injector.
 */
package com.ixtatia.mm.android.onboarding;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CountrySelectionFragment: one provider per injected field.
 */
public final class CountrySelectionFragment_MembersInjector implements MembersInjector<CountrySelectionFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<LanguageHelper> languageHelperProvider;

  public CountrySelectionFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.languageHelperProvider = languageHelperProvider;
  }

  /**
   * Static factory equal to the constructor; the providers are only kept, and none is asked for a
   * value until injectMembers runs.
   */
  public static MembersInjector<CountrySelectionFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    return new CountrySelectionFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider, languageHelperProvider);
  }

  @Override
  public void injectMembers(CountrySelectionFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two fragments share an object depends on the
    // provider's scope.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.languageHelper = languageHelperProvider.get();
  }
}
