/*
 * Lets Dagger obtain a ListHeightExpander by delegating get() to OscarModule's
 * provideListHeightExpander; create() wraps the constructor.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.ListHeightExpander;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ListHeightExpanderFactory implements Factory<ListHeightExpander> {
  private final OscarModule module;

  public OscarModule_ListHeightExpanderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ListHeightExpander get() {
    // This is called on each get(), so instance reuse depends on the module. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideListHeightExpander(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListHeightExpander> create(OscarModule module) {
    return new OscarModule_ListHeightExpanderFactory(module);
  }
}
