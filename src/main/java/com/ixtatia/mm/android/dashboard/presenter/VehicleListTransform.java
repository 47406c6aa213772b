package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.util.VehicleUtil;

import java.util.List;

import rx.functions.Func1;

/**
 * Returns the same list instance it received, after VehicleUtil.sortVehicles; no copy is made.
 */
public final class VehicleListTransform implements Func1 {
  public static final VehicleListTransform INSTANCE = new VehicleListTransform();

  private VehicleListTransform() {}

  @Override
  public final Object call(Object value) {
    List vehicles = (List) value;
    VehicleUtil.sortVehicles(vehicles);
    return vehicles;
  }
}
