/*
 * Dagger factory for CompositeVehicleMapper: one shared factory instance whose get builds a new
 * mapper on each call, since the mapper has no dependencies.
 */
package com.ixtatia.mm.android.vehicle;

import dagger.internal.Factory;

public final class CompositeVehicleMapper_Factory implements Factory<CompositeVehicleMapper> {
  private static final CompositeVehicleMapper_Factory INSTANCE = new CompositeVehicleMapper_Factory();

  public static Factory<CompositeVehicleMapper> create() {
    return INSTANCE;
  }

  @Override
  public CompositeVehicleMapper get() {
    return new CompositeVehicleMapper();
  }
}
