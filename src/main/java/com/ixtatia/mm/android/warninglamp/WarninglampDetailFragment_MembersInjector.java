/*
 * Dagger injector that stores the four providers at construction and uses them only when
 * injectMembers is called with a fragment. The base fragment's fields are set first, then the
 * fragment's own imageService and appPreferences. The activities tracker is left to
 * BaseOscarFragment_MembersInjector, which receives the provider itself rather than a resolved
 * value.
 */
package com.ixtatia.mm.android.warninglamp;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a WarninglampDetailFragment, one provider per field. Nothing is resolved
 * until injectMembers runs; each call resolves every dependency again.
 */
public final class WarninglampDetailFragment_MembersInjector implements MembersInjector<WarninglampDetailFragment> {
  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;
  private final Provider<ActivitiesTracker> activitiesTrackerProvider;
  private final Provider<ImageService> imageServiceProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public WarninglampDetailFragment_MembersInjector(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it typed as the MembersInjector
   * interface; the providers are stored as given.
   */
  public static MembersInjector<WarninglampDetailFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new WarninglampDetailFragment_MembersInjector(
        serviceDialogFactoryProvider,
        activitiesTrackerProvider,
        imageServiceProvider,
        appPreferencesProvider);
  }

  @Override
  public void injectMembers(WarninglampDetailFragment instance) {
    // A null fragment is refused before any provider is asked, so no dependency is resolved for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // serviceDialogFactory is assigned directly from its provider, while the tracker is passed on
    // with its provider so the base class's injector decides how to resolve it.
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTrackerProvider);
    // These two fields are package-private in the fragment and are reachable because this injector
    // lives in the same package.
    instance.imageService = imageServiceProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
