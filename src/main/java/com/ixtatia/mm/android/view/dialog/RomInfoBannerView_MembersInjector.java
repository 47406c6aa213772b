/*
 * Fills the four injected fields of a RomInfoBannerView from providers. The providers are stored
 * when the injector is built, directly or through the static create factory, and none of them is
 * called until injectMembers. injectMembers then calls get on each provider at that moment and
 * writes the result into the matching field of the given view.
 */
package com.ixtatia.mm.android.view.dialog;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RomInfoBannerView_MembersInjector implements MembersInjector<RomInfoBannerView> {
  private final Provider<UnitProvider> unitProvider;

  private final Provider<MeasurementProvider> measurementProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  public RomInfoBannerView_MembersInjector(Provider<UnitProvider> unitProvider,
      Provider<MeasurementProvider> measurementProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider) {
    this.unitProvider = unitProvider;
    this.measurementProvider = measurementProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
  }

  public static MembersInjector<RomInfoBannerView> create(Provider<UnitProvider> unitProvider,
      Provider<MeasurementProvider> measurementProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider) {
    return new RomInfoBannerView_MembersInjector(unitProvider, measurementProvider, appPreferencesProvider,
        compositeDataStoreProvider);
  }

  @Override
  public void injectMembers(RomInfoBannerView instance) {
    // A null view fails here with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If a provider throws, the fields before it are
    // already set and the later ones keep their old values.
    instance.unitProvider = unitProvider.get();
    instance.measurementProvider = measurementProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.compositeDataStore = compositeDataStoreProvider.get();
  }
}
