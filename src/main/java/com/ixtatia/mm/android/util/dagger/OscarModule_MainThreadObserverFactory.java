/*
 * Supplies a MainThreadObserver by calling OscarModule.provideMainThreadObserver on each get(),
 * with no other dependencies, and turns a null result into a NullPointerException carrying the
 * fixed message.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.observables.MainThreadObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_MainThreadObserverFactory implements Factory<MainThreadObserver> {
  private final OscarModule module;

  public OscarModule_MainThreadObserverFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public MainThreadObserver get() {
    return Preconditions.checkNotNull(
        module.provideMainThreadObserver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<MainThreadObserver> create(OscarModule module) {
    return new OscarModule_MainThreadObserverFactory(module);
  }
}
