/*
 * Exposes the module's providePermissionsHelper as a Factory of PermissionsHelper with no upstream
 * providers.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_PermissionsHelperFactory implements Factory<PermissionsHelper> {
  private final OscarModule module;

  public OscarModule_PermissionsHelperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public PermissionsHelper get() {
    // Every call reaches the module again, so this factory itself never shares a helper between
    // requests; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePermissionsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionsHelper> create(OscarModule module) {
    return new OscarModule_PermissionsHelperFactory(module);
  }
}
