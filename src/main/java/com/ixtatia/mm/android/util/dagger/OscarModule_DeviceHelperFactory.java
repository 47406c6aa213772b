/*
 * Supplies a DeviceHelper to the Dagger graph by forwarding get() to OscarModule's
 * provideDeviceHelper.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.DeviceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_DeviceHelperFactory implements Factory<DeviceHelper> {
  private final OscarModule module;

  public OscarModule_DeviceHelperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public DeviceHelper get() {
    // Each call reaches the module again, and a null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideDeviceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceHelper> create(OscarModule module) {
    return new OscarModule_DeviceHelperFactory(module);
  }
}
