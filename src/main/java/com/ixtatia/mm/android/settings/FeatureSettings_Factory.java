/*
 * Hands out FeatureSettings to the injection graph: create wraps an AppPreferences provider, and
 * each get builds a new instance over that provider's current value.
 */
package com.ixtatia.mm.android.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds new FeatureSettings over the provider's AppPreferences.
 */
public final class FeatureSettings_Factory implements Factory<FeatureSettings> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public FeatureSettings_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public FeatureSettings get() {
    // The provider is asked on every call; nothing is cached here.
    return new FeatureSettings(appPreferencesProvider.get());
  }

  public static Factory<FeatureSettings> create(Provider<AppPreferences> appPreferencesProvider) {
    return new FeatureSettings_Factory(appPreferencesProvider);
  }
}
