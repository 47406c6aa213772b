/*
 * Supplies a SecureVehicleCommandService to Dagger. Each get() takes an ICommandManager from its
 * provider and passes it to OscarModule's provideSecureVehicleCommandService, so the command
 * manager is resolved on every call rather than when the factory is built.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_ExecuteCommandDoorLockFactory implements Factory<SecureVehicleCommandService> {
  private final OscarModule module;
  /**
   * Held as a Provider so the command manager is looked up only when get() runs, not when this
   * factory is constructed.
   */
  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  public OscarModule_ExecuteCommandDoorLockFactory(
      OscarModule module,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    this.module = module;
    this.commandManagerProvider = commandManagerProvider;
  }

  @Override
  public SecureVehicleCommandService get() {
    // An exception from the command manager provider propagates before the module is called. A
    // null service throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSecureVehicleCommandService(commandManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecureVehicleCommandService> create(
      OscarModule module,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider) {
    return new OscarModule_ExecuteCommandDoorLockFactory(module, commandManagerProvider);
  }
}
