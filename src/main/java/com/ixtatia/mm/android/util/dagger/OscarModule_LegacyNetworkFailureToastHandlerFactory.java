/*
 * Supplies a NetworkFailureToastHandler by taking an OscarToast from its provider and passing it
 * to OscarModule.provideLegacyNetworkFailureToastHandler. The toast is resolved inside get(), not
 * in the constructor, so building this object requests nothing from the provider.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_LegacyNetworkFailureToastHandlerFactory implements Factory<NetworkFailureToastHandler> {
  private final OscarModule module;

  private final Provider<OscarToast> oscarToastProvider;

  public OscarModule_LegacyNetworkFailureToastHandlerFactory(OscarModule module, Provider<OscarToast> oscarToastProvider) {
    this.module = module;
    this.oscarToastProvider = oscarToastProvider;
  }

  @Override
  public NetworkFailureToastHandler get() {
    // Null from the module method is turned into a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideLegacyNetworkFailureToastHandler(oscarToastProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkFailureToastHandler> create(OscarModule module, Provider<OscarToast> oscarToastProvider) {
    return new OscarModule_LegacyNetworkFailureToastHandlerFactory(module, oscarToastProvider);
  }
}
