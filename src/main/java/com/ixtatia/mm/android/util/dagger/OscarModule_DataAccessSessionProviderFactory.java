/*
 * Builds a DataAccessSessionProvider on request. It pulls an instance from six dependency
 * providers and hands them, together with the still-unresolved LoginManager provider, to
 * OscarModule.provideDataAccessSessionProvider. The constructor or the static create method only
 * stores the module and providers. Nothing is resolved until get() is called, and each get() call
 * asks every provider again.
 */
package com.ixtatia.mm.android.util.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.DataAccessSessionProvider;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_DataAccessSessionProviderFactory implements Factory<DataAccessSessionProvider> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CurrentTimeProvider> currentTimeProviderProvider;

  private final Provider<VhaCommandResultCheckingAlarmReceiver.Controller> vhaCommandCheckingControllerProvider;

  private final Provider<OmnitureAnalytics> omnitureAnalyticsProvider;

  /**
   * Passed on without calling get(), so no LoginManager is obtained while the session provider is
   * built. OscarModule_LoginManagerFactory itself resolves a DataAccessSessionProvider in its
   * get(). When the two are wired together, resolving this one eagerly here could recurse between
   * them.
   */
  private final Provider<LoginManager> loginManagerProvider;

  public OscarModule_DataAccessSessionProviderFactory(OscarModule module, Provider<AppPreferences> appPreferencesProvider, Provider<ObjectMapper> objectMapperProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CurrentTimeProvider> currentTimeProviderProvider, Provider<VhaCommandResultCheckingAlarmReceiver.Controller> vhaCommandCheckingControllerProvider, Provider<OmnitureAnalytics> omnitureAnalyticsProvider, Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.currentTimeProviderProvider = currentTimeProviderProvider;
    this.vhaCommandCheckingControllerProvider = vhaCommandCheckingControllerProvider;
    this.omnitureAnalyticsProvider = omnitureAnalyticsProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public DataAccessSessionProvider get() {
    // Arguments are resolved left to right, in the order of the module method's parameters. A null
    // result from the module makes checkNotNull throw a NullPointerException with the message
    // below, rather than letting null be injected.
    return Preconditions.checkNotNull(
        module.provideDataAccessSessionProvider(appPreferencesProvider.get(), objectMapperProvider.get(), okHttpClientProvider.get(), currentTimeProviderProvider.get(), vhaCommandCheckingControllerProvider.get(), omnitureAnalyticsProvider.get(), loginManagerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static Factory<DataAccessSessionProvider> create(OscarModule module, Provider<AppPreferences> appPreferencesProvider, Provider<ObjectMapper> objectMapperProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CurrentTimeProvider> currentTimeProviderProvider, Provider<VhaCommandResultCheckingAlarmReceiver.Controller> vhaCommandCheckingControllerProvider, Provider<OmnitureAnalytics> omnitureAnalyticsProvider, Provider<LoginManager> loginManagerProvider) {
    return new OscarModule_DataAccessSessionProviderFactory(module, appPreferencesProvider, objectMapperProvider, okHttpClientProvider, currentTimeProviderProvider, vhaCommandCheckingControllerProvider, omnitureAnalyticsProvider, loginManagerProvider);
  }
}
