/*
 * Dagger members injector that fills a ShareUserIdentifierSundownActivity's appPreferences field
 * from the stored provider. create is a static factory for the same constructor.
 */
package com.ixtatia.mm.android.sundown;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareUserIdentifierSundownActivity_MembersInjector implements MembersInjector<ShareUserIdentifierSundownActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ShareUserIdentifierSundownActivity_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ShareUserIdentifierSundownActivity> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ShareUserIdentifierSundownActivity_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(ShareUserIdentifierSundownActivity instance) {
    // Rejects a null instance before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; whether the same AppPreferences comes back depends on the
    // provider's binding.
    instance.appPreferences = appPreferencesProvider.get();
  }
}
