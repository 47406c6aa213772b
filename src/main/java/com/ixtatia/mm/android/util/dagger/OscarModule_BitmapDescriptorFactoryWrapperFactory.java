/*
 * Adapts provideBitmapDescriptorFactoryWrapper to Dagger's Factory interface, calling the module
 * each time get() runs.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;

import dagger.internal.Factory;

public final class OscarModule_BitmapDescriptorFactoryWrapperFactory implements Factory<BitmapDescriptorFactoryWrapper> {
  private OscarModule module;

  public OscarModule_BitmapDescriptorFactoryWrapperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public BitmapDescriptorFactoryWrapper get() {
    // This factory has no static create method, unlike the other factories here, so it is obtained
    // only through its constructor.
    BitmapDescriptorFactoryWrapper provided = module.provideBitmapDescriptorFactoryWrapper();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
