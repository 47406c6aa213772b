/*
 * Dagger factory for ServiceDialogFactory. Each get() calls the module's
 * provideServiceDialogFactory again and keeps no instance in this class.
 * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the message
 * shown.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ServiceActivationDialogFactoryFactory implements Factory<ServiceDialogFactory> {
  private final OscarModule module;

  public OscarModule_ServiceActivationDialogFactoryFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ServiceDialogFactory get() {
    return Preconditions.checkNotNull(module.provideServiceDialogFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceDialogFactory> create(OscarModule module) {
    return new OscarModule_ServiceActivationDialogFactoryFactory(module);
  }
}
