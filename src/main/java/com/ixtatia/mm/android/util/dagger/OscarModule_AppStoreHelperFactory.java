/*
 * Adapts provideAppStoreHelper to Dagger's Factory interface; it needs only the module.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.AppStoreHelper;

import dagger.internal.Factory;

public final class OscarModule_AppStoreHelperFactory implements Factory<AppStoreHelper> {
  private final OscarModule module;

  public OscarModule_AppStoreHelperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public AppStoreHelper get() {
    AppStoreHelper provided = module.provideAppStoreHelper();
    // Any null from the module method is turned into a NullPointerException right away, since the
    // binding is not @Nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppStoreHelper> create(OscarModule module) {
    return new OscarModule_AppStoreHelperFactory(module);
  }
}
