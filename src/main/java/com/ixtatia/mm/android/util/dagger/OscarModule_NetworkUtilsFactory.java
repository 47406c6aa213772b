/*
 * Supplies NetworkUtils through the module's provideNetworkUtils, which takes no inputs from the
 * graph.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_NetworkUtilsFactory implements Factory<NetworkUtils> {
  private final OscarModule module;

  public OscarModule_NetworkUtilsFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public NetworkUtils get() {
    // Every get() calls the module again, and a null return is turned into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkUtils> create(OscarModule module) {
    return new OscarModule_NetworkUtilsFactory(module);
  }
}
