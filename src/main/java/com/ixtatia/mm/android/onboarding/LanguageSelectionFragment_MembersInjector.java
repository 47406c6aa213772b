/*
 * Dagger members injector that sets three fields of a LanguageSelectionFragment from stored
 * providers. serviceDialogFactory and languageHelper are assigned directly, and activitiesTracker
 * goes through a static helper of BaseOscarFragment_MembersInjector, which receives the provider
 * itself. languageHelper is declared on the fragment and is used for the header and every row
 * name; the other two are inherited through BaseOscarFragment.
 */
package com.ixtatia.mm.android.onboarding;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSelectionFragment_MembersInjector implements MembersInjector<LanguageSelectionFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  private final Provider<LanguageHelper> languageHelperProvider;

  public LanguageSelectionFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.languageHelperProvider = languageHelperProvider;
  }

  public static MembersInjector<LanguageSelectionFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<LanguageHelper> languageHelperProvider) {
    return new LanguageSelectionFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider, languageHelperProvider);
  }

  @Override
  public void injectMembers(LanguageSelectionFragment instance) {
    // A null fragment throws at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order, so if one throws, the fields after it stay unset.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    instance.languageHelper = languageHelperProvider.get();
  }
}
