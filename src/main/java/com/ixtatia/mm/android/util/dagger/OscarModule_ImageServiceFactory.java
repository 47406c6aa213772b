/*
 * Creates an ImageService for Dagger. Each get() retrieves a RetrofitClientFactory and
 * AppPreferences from their providers and passes them to OscarModule's provideImageService.
 * Holding providers rather than values defers resolving these dependencies until an ImageService
 * is requested.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ImageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_ImageServiceFactory implements Factory<ImageService> {
  private final OscarModule module;
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_ImageServiceFactory(
      OscarModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ImageService get() {
    // The Retrofit client factory is fetched before the preferences. An exception from either
    // skips the module call, and a null ImageService becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideImageService(retrofitClientFactoryProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageService> create(
      OscarModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_ImageServiceFactory(module, retrofitClientFactoryProvider, appPreferencesProvider);
  }
}
