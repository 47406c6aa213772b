/*
 * Builds a GeocoderServiceMap for Dagger from a MapGeocoder and an OscarExecutorService, fetching
 * both from providers on each get() and passing them to OscarModule's provideGeocoderServiceMap.
 * It takes the same inputs as the GeocoderService factory but calls a different module method and
 * yields a different type.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.OscarExecutorService;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.maps.MapGeocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_GeocoderServiceMapFactory implements Factory<GeocoderServiceMap> {
  private final OscarModule module;
  private final Provider<MapGeocoder> mapGeocoderProvider;
  private final Provider<OscarExecutorService> executorServiceProvider;

  public OscarModule_GeocoderServiceMapFactory(
      OscarModule module,
      Provider<MapGeocoder> mapGeocoderProvider,
      Provider<OscarExecutorService> executorServiceProvider) {
    this.module = module;
    this.mapGeocoderProvider = mapGeocoderProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public GeocoderServiceMap get() {
    // Providers are read left to right, geocoder first. A failing provider aborts the call before
    // the module runs, and a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGeocoderServiceMap(mapGeocoderProvider.get(), executorServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeocoderServiceMap> create(
      OscarModule module,
      Provider<MapGeocoder> mapGeocoderProvider,
      Provider<OscarExecutorService> executorServiceProvider) {
    return new OscarModule_GeocoderServiceMapFactory(module, mapGeocoderProvider, executorServiceProvider);
  }
}
