/*
 * Fills the logging activity's appPreferences field from a provider each time injectMembers runs;
 * each call asks the provider again.
 */
package com.ixtatia.mm.android.legal.configurablelogging;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurableLoggingActivity_MembersInjector implements MembersInjector<ConfigurableLoggingActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ConfigurableLoggingActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ConfigurableLoggingActivity> create(Provider<AppPreferences> appPreferencesProvider) {
    return new ConfigurableLoggingActivity_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(ConfigurableLoggingActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it directly.
    instance.appPreferences = appPreferencesProvider.get();
  }
}
