/*
 * Supplies PushRegistration instances to Dagger via RepositoryModule.providePushRegistration,
 * which receives AppPreferences, a DeviceRepository and a GatewayRepository. Those two repository
 * types have their own factories in this package; here they arrive only as providers and are read
 * when get() runs. Each get() reads the three providers in order and makes a single module call.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_PushRegistrationFactory
    implements Factory<PushRegistration> {
  private final RepositoryModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies the DeviceRepository passed as the second module argument, read at every get().
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  public RepositoryModule_PushRegistrationFactory(
      RepositoryModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  @Override
  public PushRegistration get() {
    // Preferences are read first and the gateway last, and a provider that throws leaves the rest
    // unread. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePushRegistration(
            appPreferencesProvider.get(),
            deviceRepositoryProvider.get(),
            gatewayRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRegistration> create(
      RepositoryModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new RepositoryModule_PushRegistrationFactory(
        module, appPreferencesProvider, deviceRepositoryProvider, gatewayRepositoryProvider);
  }
}
