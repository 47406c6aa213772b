/*
 * Supplies an ApplicationLifecycleHandler to the graph through a single module call that takes no
 * other dependencies.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ApplicationLifecycleHandler from the module method provideApplicationLifecycleHandler.
 * The type and method names differ.
 */
public final class OscarModule_OnApplicationResumeHandlerFactory
    implements Factory<ApplicationLifecycleHandler> {
  private final OscarModule module;

  public OscarModule_OnApplicationResumeHandlerFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ApplicationLifecycleHandler get() {
    // The module is called on every get() and no instance is held here; if it returns null,
    // checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideApplicationLifecycleHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationLifecycleHandler> create(OscarModule module) {
    return new OscarModule_OnApplicationResumeHandlerFactory(module);
  }
}
