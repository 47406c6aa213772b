/*
 * Provides a DirectionsApiRequestProvider through Dagger's Factory contract by calling
 * OscarModule's provideDirectionsApiRequestProvider. It has no static create(), so it is built
 * only with its constructor.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.maps.DirectionsApiRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_DirectionsApiRequestProviderFactory
    implements Factory<DirectionsApiRequestProvider> {
  private OscarModule module;

  public OscarModule_DirectionsApiRequestProviderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public DirectionsApiRequestProvider get() {
    // Rejects a null module result with a NullPointerException, because the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideDirectionsApiRequestProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
