/*
 * Produces AddressSelectionController for Dagger by pulling a geocoder map and a toast from their
 * providers and passing them to the module method.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.location.AddressSelectionController;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OscarModule_AddressSelectionControllerFactory implements Factory<AddressSelectionController> {
  private final OscarModule module;

  /**
   * Resolved anew on each get(), so whether the same GeocoderServiceMap comes back depends on how
   * the provider handed in here is scoped.
   */
  private final Provider<GeocoderServiceMap> geocoderServiceMapProvider;

  private final Provider<OscarToast> oscarToastProvider;

  public OscarModule_AddressSelectionControllerFactory(OscarModule module, Provider<GeocoderServiceMap> geocoderServiceMapProvider, Provider<OscarToast> oscarToastProvider) {
    this.module = module;
    this.geocoderServiceMapProvider = geocoderServiceMapProvider;
    this.oscarToastProvider = oscarToastProvider;
  }

  @Override
  public AddressSelectionController get() {
    // Java evaluates arguments left to right, so the geocoder map is obtained before the toast;
    // nothing is cached, and every call runs the module method again.
    AddressSelectionController provided = module.provideAddressSelectionController(geocoderServiceMapProvider.get(), oscarToastProvider.get());
    // The module method is not @Nullable, so a null result is rejected before it can reach an
    // injection site.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AddressSelectionController> create(OscarModule module, Provider<GeocoderServiceMap> geocoderServiceMapProvider, Provider<OscarToast> oscarToastProvider) {
    return new OscarModule_AddressSelectionControllerFactory(module, geocoderServiceMapProvider, oscarToastProvider);
  }
}
