/*
 * Dagger binding that supplies CompositeVehicleMapper by calling its no-argument constructor;
 * there are no injected members or dependencies to resolve.
 */
package com.ixtatia.mm.android.model;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@link com.ixtatia.mm.android.model.CompositeVehicleMapper CompositeVehicleMapper}.
 *
 * @see com.ixtatia.mm.android.model.CompositeVehicleMapper
 */
public final class CompositeVehicleMapper$$InjectAdapter extends Binding<CompositeVehicleMapper> implements Provider<CompositeVehicleMapper> {

  public CompositeVehicleMapper$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each get() call builds a fresh mapper.
    super("com.ixtatia.mm.android.model.CompositeVehicleMapper", "members/com.ixtatia.mm.android.model.CompositeVehicleMapper", false, com.ixtatia.mm.android.model.CompositeVehicleMapper.class);
  }

  @Override
  public CompositeVehicleMapper get() {
    CompositeVehicleMapper result = new CompositeVehicleMapper();
    return result;
  }
}
