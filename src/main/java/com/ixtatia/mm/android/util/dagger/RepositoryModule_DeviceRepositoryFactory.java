/*
 * Supplies DeviceRepository instances to Dagger by passing a RetrofitClientFactory, an
 * OAuthService and AppPreferences to RepositoryModule.provideDeviceRepository. The factory keeps
 * only the module and the three providers. Each get() reads all three providers and calls the
 * module method once, so the providers decide whether those dependencies are shared or fresh.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_DeviceRepositoryFactory
    implements Factory<DeviceRepository> {
  /**
   * Owner of the provide method; the same module instance serves every get().
   */
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_DeviceRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DeviceRepository get() {
    // Arguments are evaluated in the order retrofit, OAuth, preferences, and if one provider
    // throws, the later ones are not read. A null repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceRepository(
            retrofitClientFactoryProvider.get(),
            oAuthServiceProvider.get(),
            appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_DeviceRepositoryFactory(
        module, retrofitClientFactoryProvider, oAuthServiceProvider, appPreferencesProvider);
  }
}
