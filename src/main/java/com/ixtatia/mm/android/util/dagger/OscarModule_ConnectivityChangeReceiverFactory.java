/*
 * Supplies a ConnectivityChangeReceiver to Dagger by calling OscarModule's
 * provideConnectivityChangeReceiver, which takes no arguments, on each get().
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.ConnectivityChangeReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ConnectivityChangeReceiverFactory
    implements Factory<ConnectivityChangeReceiver> {
  private OscarModule module;

  public OscarModule_ConnectivityChangeReceiverFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityChangeReceiver get() {
    // Fails fast with a NullPointerException if the module method returns null, because this
    // binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideConnectivityChangeReceiver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
