/*
 * Supplies a RetrofitClientFactory to Dagger by taking one value from each of eight providers and
 * handing them to RepositoryModule.provideRetrofitClientFactory. Construction, directly or through
 * create, only stores the module and the providers. Work happens in get, which queries the
 * providers in parameter order, calls the module method once and rejects a null result. No
 * instance is kept here, so repeated get calls build again unless the module or the providers
 * reuse objects.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.http.ClientCertSocketFactory;
import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.UrlUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_RetrofitClientFactoryFactory implements Factory<RetrofitClientFactory> {
  /**
   * Module whose provideRetrofitClientFactory method builds each result. It is only dereferenced
   * in get, so a null module surfaces there and not at construction.
   */
  private final RepositoryModule module;

  private final Provider<ClientCertSocketFactory> clientCertSocketFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<CertificatePinningService> certificatePinningServiceProvider;

  private final Provider<LanguageHelper> languageHelperProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public RepositoryModule_RetrofitClientFactoryFactory(RepositoryModule module,
      Provider<ClientCertSocketFactory> clientCertSocketFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    this.module = module;
    this.clientCertSocketFactoryProvider = clientCertSocketFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.certificatePinningServiceProvider = certificatePinningServiceProvider;
    this.languageHelperProvider = languageHelperProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public RetrofitClientFactory get() {
    // Arguments are evaluated left to right: the socket factory provider is queried first and the
    // UrlUtils provider last. An exception from any provider stops the remaining calls, and the
    // module method is never reached.
    RetrofitClientFactory provided = module.provideRetrofitClientFactory(clientCertSocketFactoryProvider.get(), appPreferencesProvider.get(), objectMapperProvider.get(), oAuthServiceProvider.get(), oAuthRepositoryProvider.get(), certificatePinningServiceProvider.get(), languageHelperProvider.get(), urlUtilsProvider.get());
    // A null from provideRetrofitClientFactory is turned into a NullPointerException at this
    // point, instead of being returned to code that injects the client factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor with the same eight arguments in the same
   * order. The result is exposed only as Factory<RetrofitClientFactory>.
   */
  public static Factory<RetrofitClientFactory> create(RepositoryModule module,
      Provider<ClientCertSocketFactory> clientCertSocketFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    return new RepositoryModule_RetrofitClientFactoryFactory(module, clientCertSocketFactoryProvider, appPreferencesProvider, objectMapperProvider, oAuthServiceProvider, oAuthRepositoryProvider, certificatePinningServiceProvider, languageHelperProvider, urlUtilsProvider);
  }
}
