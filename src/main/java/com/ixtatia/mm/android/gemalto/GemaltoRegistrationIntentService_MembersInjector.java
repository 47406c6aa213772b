package com.ixtatia.mm.android.gemalto;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the service's preferences. Its legacy device service client has no binding in the component and stays unset (the service does not use it).
 */
public final class GemaltoRegistrationIntentService_MembersInjector implements MembersInjector<GemaltoRegistrationIntentService> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public GemaltoRegistrationIntentService_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<GemaltoRegistrationIntentService> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new GemaltoRegistrationIntentService_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(GemaltoRegistrationIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
  }
}
