/*
 * Supplies a LoginManager by resolving four dependencies and passing them to
 * OscarModule.provideLoginManager. Those are a DataAccessSessionProvider, the Webkit cookie
 * adapter, AppPreferences and a CurrentTimeProvider. Nothing is resolved in the constructor, and
 * all four providers are asked on each get() call. The DataAccessSessionProvider is resolved
 * eagerly here. That works alongside OscarModule_DataAccessSessionProviderFactory because that
 * factory passes its LoginManager provider on unresolved.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.data.DataAccessSessionProvider;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_LoginManagerFactory implements Factory<LoginManager> {
  private final OscarModule module;

  /**
   * Resolved on every get(). If it is backed by OscarModule_DataAccessSessionProviderFactory, each
   * LoginManager request also runs that factory's get(), which resolves its own six dependencies.
   */
  private final Provider<DataAccessSessionProvider> dataAccessSessionProviderProvider;

  private final Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CurrentTimeProvider> currentTimeProviderProvider;

  public OscarModule_LoginManagerFactory(OscarModule module, Provider<DataAccessSessionProvider> dataAccessSessionProviderProvider, Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CurrentTimeProvider> currentTimeProviderProvider) {
    this.module = module;
    this.dataAccessSessionProviderProvider = dataAccessSessionProviderProvider;
    this.webkitCookieManagerAdapterProvider = webkitCookieManagerAdapterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.currentTimeProviderProvider = currentTimeProviderProvider;
  }

  @Override
  public LoginManager get() {
    // Arguments are fetched left to right in this order. A null LoginManager from the module
    // raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoginManager(dataAccessSessionProviderProvider.get(), webkitCookieManagerAdapterProvider.get(), appPreferencesProvider.get(), currentTimeProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginManager> create(OscarModule module, Provider<DataAccessSessionProvider> dataAccessSessionProviderProvider, Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CurrentTimeProvider> currentTimeProviderProvider) {
    return new OscarModule_LoginManagerFactory(module, dataAccessSessionProviderProvider, webkitCookieManagerAdapterProvider, appPreferencesProvider, currentTimeProviderProvider);
  }
}
