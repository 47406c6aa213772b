/*
 * Dagger factory whose get() delegates to provideUiResizingHelper on the module and returns that
 * UiResizingHelper. It stores no instance, and a null result becomes a NullPointerException with
 * the message shown.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.UiResizingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_UiScreenSizeHelperFactory implements Factory<UiResizingHelper> {
  private final OscarModule module;

  public OscarModule_UiScreenSizeHelperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public UiResizingHelper get() {
    return Preconditions.checkNotNull(module.provideUiResizingHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UiResizingHelper> create(OscarModule module) {
    return new OscarModule_UiScreenSizeHelperFactory(module);
  }
}
