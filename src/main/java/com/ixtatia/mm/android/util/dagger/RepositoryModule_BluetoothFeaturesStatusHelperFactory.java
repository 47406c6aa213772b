/*
 * Supplies BluetoothFeaturesStatusHelper instances to Dagger by forwarding to
 * RepositoryModule.provideBluetoothFeaturesStatusHelper. The constructor and create only store the
 * module and three providers, and nothing is resolved at that point. Each get() pulls an
 * AppPreferences, a GatewayRepository and a SettingsRepository from their providers and passes
 * them to the module method.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_BluetoothFeaturesStatusHelperFactory
    implements Factory<BluetoothFeaturesStatusHelper> {
  /**
   * Module whose provide method builds the helper; that method is called again on every get().
   */
  private final RepositoryModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public RepositoryModule_BluetoothFeaturesStatusHelperFactory(
      RepositoryModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public BluetoothFeaturesStatusHelper get() {
    // Providers are read left to right, so if the gateway provider throws, the settings provider
    // is never read and the module method is never called. A null result throws
    // NullPointerException with the message below, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideBluetoothFeaturesStatusHelper(
            appPreferencesProvider.get(),
            gatewayRepositoryProvider.get(),
            settingsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and returns the new object typed as the Factory interface.
   */
  public static Factory<BluetoothFeaturesStatusHelper> create(
      RepositoryModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new RepositoryModule_BluetoothFeaturesStatusHelperFactory(
        module, appPreferencesProvider, gatewayRepositoryProvider, settingsRepositoryProvider);
  }
}
