/*
 * Builds NetworkFailureToastHandler instances for the graph: get() fetches an OscarToast from its
 * provider and passes it to the module's provideNetworkFailureToastHandler.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_NetworkFailureToastHandlerFactory
    implements Factory<NetworkFailureToastHandler> {
  private final OscarModule module;

  /**
   * This provider is read afresh on each get(), so the toast given to each handler is whatever the
   * provider returns at that time.
   */
  private final Provider<OscarToast> oscarToastProvider;

  public OscarModule_NetworkFailureToastHandlerFactory(
      OscarModule module, Provider<OscarToast> oscarToastProvider) {
    this.module = module;
    this.oscarToastProvider = oscarToastProvider;
  }

  @Override
  public NetworkFailureToastHandler get() {
    // A null handler from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideNetworkFailureToastHandler(oscarToastProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkFailureToastHandler> create(
      OscarModule module, Provider<OscarToast> oscarToastProvider) {
    return new OscarModule_NetworkFailureToastHandlerFactory(module, oscarToastProvider);
  }
}
