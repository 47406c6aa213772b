/*
 * Reusable RxJava Func1 singleton that orders a vehicle list through VehicleUtil.sortVehicles.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.util.VehicleUtil;

import java.util.List;

import rx.functions.Func1;

public final class VehicleListTransform implements Func1<List<CompactVehicle>, List<CompactVehicle>> {
  public static final VehicleListTransform INSTANCE = new VehicleListTransform();

  private VehicleListTransform() {}

  @Override
  public final List<CompactVehicle> call(List<CompactVehicle> value) {
    List<CompactVehicle> vehicles = value;
    // Returns the same list it received, so any ordering comes from changes sortVehicles makes to
    // that list.
    VehicleUtil.sortVehicles(vehicles);
    return vehicles;
  }
}
