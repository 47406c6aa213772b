/*
 * Implements Dagger's MembersInjector for FuelBatteryCustomAdapter: on each injectMembers call it
 * takes one value from each of its two providers and writes them into the adapter's unitProvider
 * and measurementProvider fields.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelBatteryCustomAdapter_MembersInjector implements MembersInjector<FuelBatteryCustomAdapter> {
  /**
   * These fields hold javax.inject providers of UnitProvider and MeasurementProvider, so get()
   * yields the objects that are injected.
   */
  private final Provider<UnitProvider> unitProvider;
  private final Provider<MeasurementProvider> measurementProvider;

  public FuelBatteryCustomAdapter_MembersInjector(
      Provider<UnitProvider> unitProvider,
      Provider<MeasurementProvider> measurementProvider) {
    this.unitProvider = unitProvider;
    this.measurementProvider = measurementProvider;
  }

  public static MembersInjector<FuelBatteryCustomAdapter> create(
      Provider<UnitProvider> unitProvider,
      Provider<MeasurementProvider> measurementProvider) {
    return new FuelBatteryCustomAdapter_MembersInjector(unitProvider, measurementProvider);
  }

  @Override
  public void injectMembers(FuelBatteryCustomAdapter instance) {
    // A null adapter is rejected before either provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.unitProvider = unitProvider.get();
    instance.measurementProvider = measurementProvider.get();
  }
}
