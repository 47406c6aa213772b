/*
 * Dagger factory that hands out what LocationModule.googlePlayServicesUtilWrapper builds, checking
 * the result for null before returning it.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the GooglePlayServicesUtilWrapper of module.googlePlayServicesUtilWrapper. Each get()
 * asks the module again.
 */
public final class LocationModule_GooglePlayServicesUtilWrapperFactory implements Factory<GooglePlayServicesUtilWrapper> {
  private final LocationModule module;

  public LocationModule_GooglePlayServicesUtilWrapperFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public GooglePlayServicesUtilWrapper get() {
    // Because the provider method is not @Nullable, a null from it throws NullPointerException
    // with this message instead of reaching any injected field.
    return Preconditions.checkNotNull(module.googlePlayServicesUtilWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory around one module instance.
   */
  public static Factory<GooglePlayServicesUtilWrapper> create(LocationModule module) {
    return new LocationModule_GooglePlayServicesUtilWrapperFactory(module);
  }
}
