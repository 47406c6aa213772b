/*
 * Adapts provideBuildConfiguration to Dagger's Factory interface, using only the module.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.BuildConfiguration;

import dagger.internal.Factory;

public final class OscarModule_BuildConfigurationFactory implements Factory<BuildConfiguration> {
  private final OscarModule module;

  public OscarModule_BuildConfigurationFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public BuildConfiguration get() {
    // Each get() returns whatever the module builds, which is a new BuildConfiguration per call;
    // the factory itself keeps no instance.
    BuildConfiguration provided = module.provideBuildConfiguration();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BuildConfiguration> create(OscarModule module) {
    return new OscarModule_BuildConfigurationFactory(module);
  }
}
