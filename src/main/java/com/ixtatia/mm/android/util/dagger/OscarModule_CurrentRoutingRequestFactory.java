/*
 * Exposes OscarModule's provideCurrentRoutingRequest as a Dagger Factory for
 * CurrentRoutingRequest, built directly or through create().
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.location.CurrentRoutingRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_CurrentRoutingRequestFactory implements Factory<CurrentRoutingRequest> {
  private final OscarModule module;

  public OscarModule_CurrentRoutingRequestFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public CurrentRoutingRequest get() {
    // Each get() calls the module method again, so whether callers get a shared or a new instance
    // depends on the module. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCurrentRoutingRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentRoutingRequest> create(OscarModule module) {
    return new OscarModule_CurrentRoutingRequestFactory(module);
  }
}
