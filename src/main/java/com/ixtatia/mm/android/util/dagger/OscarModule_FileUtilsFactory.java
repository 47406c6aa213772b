/*
 * Exposes OscarModule's provideFileUtils as a Dagger Factory for FileUtils, with create() as a
 * static shorthand.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_FileUtilsFactory implements Factory<FileUtils> {
  private final OscarModule module;

  public OscarModule_FileUtilsFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public FileUtils get() {
    // A null result is rejected with NullPointerException because the binding is non-nullable.
    return Preconditions.checkNotNull(
        module.provideFileUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileUtils> create(OscarModule module) {
    return new OscarModule_FileUtilsFactory(module);
  }
}
