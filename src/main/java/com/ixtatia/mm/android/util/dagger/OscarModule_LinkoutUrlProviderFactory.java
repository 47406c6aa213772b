/*
 * Gives Dagger a LinkoutUrlProvider by forwarding get() to OscarModule's
 * provideLinkoutUrlProvider, which needs no other dependencies.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.LinkoutUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_LinkoutUrlProviderFactory implements Factory<LinkoutUrlProvider> {
  private final OscarModule module;

  public OscarModule_LinkoutUrlProviderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public LinkoutUrlProvider get() {
    // Enforces the non-null contract: a null from the module throws NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideLinkoutUrlProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinkoutUrlProvider> create(OscarModule module) {
    return new OscarModule_LinkoutUrlProviderFactory(module);
  }
}
