/*
 * Fills the two injectable fields of a UrlStorageHelper, appPreferences and urlUtils, from
 * Providers given to the constructor or create. injectMembers rejects a null instance, then
 * assigns each field directly with one get call per provider. This works because both fields are
 * package-private in the same package.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.util.UrlUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlStorageHelper_MembersInjector implements MembersInjector<UrlStorageHelper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public UrlStorageHelper_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  public static MembersInjector<UrlStorageHelper> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new UrlStorageHelper_MembersInjector(appPreferencesProvider, urlUtilsProvider);
  }

  @Override
  public void injectMembers(UrlStorageHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
    instance.urlUtils = urlUtilsProvider.get();
  }
}
