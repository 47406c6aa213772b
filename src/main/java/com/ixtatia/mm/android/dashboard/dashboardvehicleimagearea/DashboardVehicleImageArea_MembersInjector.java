/*
 * Injects the three service fields of a DashboardVehicleImageArea, taking each from its own
 * Provider on every injectMembers call. Those fields stay null until this runs, and the view's
 * init uses imageService right after its inject call, while the distance setters use unitProvider
 * and measurementProvider.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.ImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardVehicleImageArea_MembersInjector implements MembersInjector<DashboardVehicleImageArea> {
  private final Provider<ImageService> imageServiceProvider;

  private final Provider<UnitProvider> unitProviderProvider;

  private final Provider<MeasurementProvider> measurementProviderProvider;

  public DashboardVehicleImageArea_MembersInjector(Provider<ImageService> imageServiceProvider, Provider<UnitProvider> unitProviderProvider, Provider<MeasurementProvider> measurementProviderProvider) {
    this.imageServiceProvider = imageServiceProvider;
    this.unitProviderProvider = unitProviderProvider;
    this.measurementProviderProvider = measurementProviderProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the three providers.
   */
  public static MembersInjector<DashboardVehicleImageArea> create(Provider<ImageService> imageServiceProvider, Provider<UnitProvider> unitProviderProvider, Provider<MeasurementProvider> measurementProviderProvider) {  
      return new DashboardVehicleImageArea_MembersInjector(imageServiceProvider, unitProviderProvider, measurementProviderProvider);
  }

  @Override
  public void injectMembers(DashboardVehicleImageArea instance) {  
    // Null is rejected before any provider is touched, so no service instance is requested for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageService = imageServiceProvider.get();
    instance.unitProvider = unitProviderProvider.get();
    instance.measurementProvider = measurementProviderProvider.get();
  }
}
