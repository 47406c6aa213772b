/*
 * Supplies a VhaCommandResultCheckingAlarmReceiver.Controller by resolving a CurrentTimeProvider
 * and passing it to OscarModule.provideVhaCommandCheckerController. The controller is one of the
 * inputs OscarModule_DataAccessSessionProviderFactory resolves in its get(). When the two are
 * wired together, each data access session request therefore also runs this factory's get().
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_VhaCommandCheckerControllerFactory
    implements Factory<VhaCommandResultCheckingAlarmReceiver.Controller> {
  private final OscarModule module;

  /**
   * Despite its name, this field is a Provider<CurrentTimeProvider>, not the time provider itself,
   * and it is resolved again on each get().
   */
  private final Provider<CurrentTimeProvider> currentTimeProvider;

  public OscarModule_VhaCommandCheckerControllerFactory(OscarModule module, Provider<CurrentTimeProvider> currentTimeProvider) {
    this.module = module;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public VhaCommandResultCheckingAlarmReceiver.Controller get() {
    return Preconditions.checkNotNull(
        module.provideVhaCommandCheckerController(currentTimeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VhaCommandResultCheckingAlarmReceiver.Controller> create(OscarModule module,
      Provider<CurrentTimeProvider> currentTimeProvider) {
    return new OscarModule_VhaCommandCheckerControllerFactory(module, currentTimeProvider);
  }
}
