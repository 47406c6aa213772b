/*
 * Turns the module's provideOAuthService method into a Factory of OAuthService with no upstream
 * providers.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.authentication.OAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_OAuthServiceFactory implements Factory<OAuthService> {
  private final OscarModule module;

  public OscarModule_OAuthServiceFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public OAuthService get() {
    // Each call reaches the module anew, and a null OAuthService from the module is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOAuthService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OAuthService> create(OscarModule module) {
    return new OscarModule_OAuthServiceFactory(module);
  }
}
