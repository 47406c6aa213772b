/*
 * Dagger members injector that fills the receiver's two package-visible fields from providers.
 */
package com.ixtatia.mm.android.companion.receiver;

import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanionBluetoothReceiver_MembersInjector implements MembersInjector<CompanionBluetoothReceiver> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Companion> companionProvider;

  public CompanionBluetoothReceiver_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Companion> companionProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.companionProvider = companionProvider;
  }

  /**
   * Static factory that only wraps both providers in a new injector.
   */
  public static MembersInjector<CompanionBluetoothReceiver> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Companion> companionProvider) {
    return new CompanionBluetoothReceiver_MembersInjector(appPreferencesProvider, companionProvider);
  }

  @Override
  public void injectMembers(CompanionBluetoothReceiver instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls values from the providers again, so whether instances are reused depends on
    // how those providers are scoped.
    instance.appPreferences = appPreferencesProvider.get();
    instance.companion = companionProvider.get();
  }
}
