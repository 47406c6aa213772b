/*
 * Fills the toggle layer's injected fields after the layer is created, fetching each value from
 * its provider at injection time.
 */
package com.ixtatia.mm.android.location.locationmap;

import com.ixtatia.mm.android.analytics.AnalyticsTracker;
import com.ixtatia.mm.android.settings.FeatureSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the toggle layer's feature settings and analytics tracker, each from its provider.
 */
public final class ToggleLayer_MembersInjector implements MembersInjector<ToggleLayer> {
  private final Provider<FeatureSettings> settingsProvider;
  private final Provider<AnalyticsTracker> trackerProvider;

  public ToggleLayer_MembersInjector(
      Provider<FeatureSettings> settingsProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ToggleLayer> create(
      Provider<FeatureSettings> settingsProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new ToggleLayer_MembersInjector(settingsProvider, trackerProvider);
  }

  @Override
  public void injectMembers(ToggleLayer instance) {
    // A null target fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and reachable from this
    // package. The settings are fetched before the tracker, and neither value is checked for null.
    instance.settings = settingsProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
