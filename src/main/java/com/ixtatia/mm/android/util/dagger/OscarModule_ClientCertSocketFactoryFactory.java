/*
 * Adapts OscarModule's provideClientCertSocketFactory to Dagger's Factory contract, so the object
 * graph can get a ClientCertSocketFactory through get() or through the static create() helper.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.authentication.http.ClientCertSocketFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ClientCertSocketFactoryFactory implements Factory<ClientCertSocketFactory> {
  private final OscarModule module;

  public OscarModule_ClientCertSocketFactoryFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ClientCertSocketFactory get() {
    // A null from the module becomes a NullPointerException with this message right here, not a
    // failure later in a consumer.
    return Preconditions.checkNotNull(
        module.provideClientCertSocketFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientCertSocketFactory> create(OscarModule module) {
    return new OscarModule_ClientCertSocketFactoryFactory(module);
  }
}
