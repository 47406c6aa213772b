/*
 * Holds two providers and resolves them anew on each injectMembers call, so the same injector can
 * fill any number of AllowLocationActivity instances.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.analytics.AnalyticsTracker;
import com.ixtatia.mm.android.settings.FeatureSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's feature settings and analytics tracker, each from its provider.
 */
public final class AllowLocationActivity_MembersInjector implements MembersInjector<AllowLocationActivity> {
  /**
   * These are providers, not instances, so whether two activities share a settings or tracker
   * object depends on the binding's scope.
   */
  private final Provider<FeatureSettings> settingsProvider;
  private final Provider<AnalyticsTracker> trackerProvider;

  public AllowLocationActivity_MembersInjector(
      Provider<FeatureSettings> settingsProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<AllowLocationActivity> create(
      Provider<FeatureSettings> settingsProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new AllowLocationActivity_MembersInjector(settingsProvider, trackerProvider);
  }

  @Override
  public void injectMembers(AllowLocationActivity instance) {
    // A null activity fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
