/*
 * Supplies an OkHttpClient by resolving a WebkitCookieManagerAdapter and passing it to
 * OscarModule.provideLegacyOkHttpClient, so the client is built from that cookie adapter.
 * OscarModule_DataAccessSessionProviderFactory takes a Provider<OkHttpClient>, the type this class
 * implements.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_LegacyOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OscarModule module;

  private final Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider;

  public OscarModule_LegacyOkHttpClientFactory(OscarModule module, Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider) {
    this.module = module;
    this.webkitCookieManagerAdapterProvider = webkitCookieManagerAdapterProvider;
  }

  @Override
  public OkHttpClient get() {
    // The adapter is fetched on every call. A null client from the module raises a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideLegacyOkHttpClient(webkitCookieManagerAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OscarModule module, Provider<WebkitCookieManagerAdapter> webkitCookieManagerAdapterProvider) {
    return new OscarModule_LegacyOkHttpClientFactory(module, webkitCookieManagerAdapterProvider);
  }
}
