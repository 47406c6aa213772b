/*
 * Supplies WebkitCookieManagerAdapter instances to a Dagger graph by calling
 * OscarModule.provideWebkitCookieManagerAdapter with the LoginManager provider. The static create
 * method builds this factory from a module and that provider.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.login.siteminder.WebkitCookieManagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_WebkitCookieManagerAdapterFactory implements Factory<WebkitCookieManagerAdapter> {
  private final OscarModule module;

  private final Provider<LoginManager> loginManagerProvider;

  public OscarModule_WebkitCookieManagerAdapterFactory(OscarModule module, Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public WebkitCookieManagerAdapter get() {
    // The Provider itself is passed on rather than a LoginManager, so the module decides when, or
    // whether, one is resolved. A null adapter makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWebkitCookieManagerAdapter(loginManagerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebkitCookieManagerAdapter> create(OscarModule module, Provider<LoginManager> loginManagerProvider) {
    return new OscarModule_WebkitCookieManagerAdapterFactory(module, loginManagerProvider);
  }
}
