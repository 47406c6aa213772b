/*
 * Sets the two injected fields of a WarningMessageDialog from their Providers. The dialog triggers
 * this through the app component in its own constructor.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the two Providers, so one instance can inject many dialogs.
 */
public final class WarningMessageDialog_MembersInjector implements MembersInjector<WarningMessageDialog> {
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public WarningMessageDialog_MembersInjector(
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<WarningMessageDialog> create(
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new WarningMessageDialog_MembersInjector(retrofitClientFactoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(WarningMessageDialog instance) {
    // The instance is checked before any Provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get is called once per injection, in declaration order.
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
