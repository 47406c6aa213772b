package com.ixtatia.mm.android;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BuildConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the application's two injected fields, each from its provider.
 */
public final class OscarApplication_MembersInjector implements MembersInjector<OscarApplication> {
  private final Provider<BuildConfiguration> buildConfigurationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarApplication_MembersInjector(Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<OscarApplication> create(
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OscarApplication_MembersInjector(buildConfigurationProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(OscarApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.buildConfiguration = buildConfigurationProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
