/*
 * Supplies MapGeocoder instances to the dependency graph by calling the module's
 * provideMapGeocoder with an AppPreferences taken from its provider on each request.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.maps.MapGeocoder;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_MapGeocoderFactory implements Factory<MapGeocoder> {
  private final OscarModule module;

  /**
   * This provider is queried on every get(), so each MapGeocoder receives whatever AppPreferences
   * the provider hands out at that moment.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public OscarModule_MapGeocoderFactory(
      OscarModule module, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public MapGeocoder get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideMapGeocoder(appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapGeocoder> create(
      OscarModule module, Provider<AppPreferences> appPreferencesProvider) {
    return new OscarModule_MapGeocoderFactory(module, appPreferencesProvider);
  }
}
