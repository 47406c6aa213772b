/*
 * Exposes the RxJava Scheduler from OscarModule's provideScheduler as a Dagger Factory. It has no
 * static create(), so it is built with its constructor.
 */
package com.ixtatia.mm.android.util.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class OscarModule_MainThreadSchedulerFactory
    implements Factory<Scheduler> {
  private OscarModule module;

  public OscarModule_MainThreadSchedulerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // A null Scheduler from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
