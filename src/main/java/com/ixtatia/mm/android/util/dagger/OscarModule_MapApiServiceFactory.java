/*
 * Lets Dagger obtain a MapApiService by delegating get() to OscarModule's provideMapApiService;
 * create() wraps the constructor.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.maps.services.MapApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_MapApiServiceFactory implements Factory<MapApiService> {
  private final OscarModule module;

  public OscarModule_MapApiServiceFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public MapApiService get() {
    // Each call goes to the module again, and a null MapApiService throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideMapApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapApiService> create(OscarModule module) {
    return new OscarModule_MapApiServiceFactory(module);
  }
}
