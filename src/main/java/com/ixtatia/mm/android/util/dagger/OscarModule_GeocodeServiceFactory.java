/*
 * Produces a GeocoderService for Dagger by combining a MapGeocoder and an OscarExecutorService.
 * Both come from providers on every get() and are passed to OscarModule's provideGeocoderService.
 * create() builds the factory from the same three arguments.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.OscarExecutorService;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.maps.MapGeocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_GeocodeServiceFactory implements Factory<GeocoderService> {
  private final OscarModule module;
  private final Provider<MapGeocoder> mapGeocoderProvider;
  private final Provider<OscarExecutorService> executorServiceProvider;

  public OscarModule_GeocodeServiceFactory(
      OscarModule module,
      Provider<MapGeocoder> mapGeocoderProvider,
      Provider<OscarExecutorService> executorServiceProvider) {
    this.module = module;
    this.mapGeocoderProvider = mapGeocoderProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public GeocoderService get() {
    // The MapGeocoder is fetched before the executor, in the module's parameter order. If either
    // provider throws, the module method is never called. A null service raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGeocoderService(mapGeocoderProvider.get(), executorServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeocoderService> create(
      OscarModule module,
      Provider<MapGeocoder> mapGeocoderProvider,
      Provider<OscarExecutorService> executorServiceProvider) {
    return new OscarModule_GeocodeServiceFactory(module, mapGeocoderProvider, executorServiceProvider);
  }
}
