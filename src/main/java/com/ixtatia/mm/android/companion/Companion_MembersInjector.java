/*
 * Fills the four @Inject fields of a Companion from providers kept since construction. It writes
 * the package-private fields directly, which works only because this class is in Companion's
 * package; moving either class breaks that access.
 */
package com.ixtatia.mm.android.companion;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the Companion's four injected fields. Each provider is asked once per injection.
 */
public final class Companion_MembersInjector implements MembersInjector<Companion> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<BluetoothFeaturesStatusHelper> bluetoothFeaturesStatusHelperProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<OscarToast> oscarToastProvider;

  public Companion_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<BluetoothFeaturesStatusHelper> bluetoothFeaturesStatusHelperProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<OscarToast> oscarToastProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.bluetoothFeaturesStatusHelperProvider = bluetoothFeaturesStatusHelperProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.oscarToastProvider = oscarToastProvider;
  }

  public static MembersInjector<Companion> create(Provider<AppPreferences> appPreferencesProvider,
      Provider<BluetoothFeaturesStatusHelper> bluetoothFeaturesStatusHelperProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<OscarToast> oscarToastProvider) {
    return new Companion_MembersInjector(appPreferencesProvider, bluetoothFeaturesStatusHelperProvider,
        oAuthServiceProvider, oscarToastProvider);
  }

  @Override
  public void injectMembers(Companion instance) {
    // A null instance is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked afresh on every injection. Companion checks these fields for null:
    // with no OAuthService connect throws, with no AppPreferences it picks the global market, and
    // with no OscarToast text from the head unit is only logged.
    instance.appPreferences = appPreferencesProvider.get();
    instance.bluetoothFeaturesStatusHelper = bluetoothFeaturesStatusHelperProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.oscarToast = oscarToastProvider.get();
  }
}
