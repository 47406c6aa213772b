/*
 * Dagger members injector that fills the four @Inject fields of an ImageUtils. It stores one
 * provider per field when it is built, either directly or through create(). Nothing is resolved
 * until injectMembers runs; that call asks each provider once and assigns the result to the
 * matching field, in declaration order. Calling it again asks the providers again and overwrites
 * the fields.
 */
package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageUtils_MembersInjector implements MembersInjector<ImageUtils> {
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public ImageUtils_MembersInjector(Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * create() returns a new injector that holds the four given providers.
   */
  public static MembersInjector<ImageUtils> create(Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new ImageUtils_MembersInjector(retrofitClientFactoryProvider, appPreferencesProvider, fileUtilsProvider,
        networkUtilsProvider);
  }

  @Override
  public void injectMembers(ImageUtils instance) {
    // A null instance fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class in the same package assign them
    // directly.
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.fileUtils = fileUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
  }
}
