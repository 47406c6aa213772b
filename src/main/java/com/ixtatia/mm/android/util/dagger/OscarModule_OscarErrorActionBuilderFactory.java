/*
 * Supplies UiOscarErrorActionBuilder from the module's provideUiOscarErrorActionBuilder; the class
 * name drops the Ui prefix, but the product is the same type.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_OscarErrorActionBuilderFactory
    implements Factory<UiOscarErrorActionBuilder> {
  private final OscarModule module;

  public OscarModule_OscarErrorActionBuilderFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public UiOscarErrorActionBuilder get() {
    // Every request reaches the module afresh, and a null builder throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUiOscarErrorActionBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UiOscarErrorActionBuilder> create(OscarModule module) {
    return new OscarModule_OscarErrorActionBuilderFactory(module);
  }
}
