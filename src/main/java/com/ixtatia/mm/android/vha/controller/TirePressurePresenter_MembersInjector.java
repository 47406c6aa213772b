/*
 * Fills the fields of a TirePressurePresenter from six Dagger providers. Four of the fields belong
 * to VHABasePresenter, and the unit provider, image service and preferences belong to the
 * presenter itself. injectMembers assigns seven fields, because the AppPreferences provider is
 * read twice: once for appPreferences and once for preferences. Whether those two fields hold the
 * same object depends on that provider's scope.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TirePressurePresenter_MembersInjector implements MembersInjector<TirePressurePresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  /**
   * Supplies the UnitProvider that sets the pressure unit used for display.
   */
  private final Provider<UnitProvider> unitProviderProvider;

  /**
   * Supplies the ImageService that loads the tire image.
   */
  private final Provider<ImageService> imageServiceProvider;

  /**
   * Only stores the providers; nothing is read until injectMembers runs.
   */
  public TirePressurePresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<ImageService> imageServiceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.unitProviderProvider = unitProviderProvider;
    this.imageServiceProvider = imageServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<TirePressurePresenter> create(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<ImageService> imageServiceProvider) {
    return new TirePressurePresenter_MembersInjector(
        dataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider, unitProviderProvider, imageServiceProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is read.
   */
  @Override
  public void injectMembers(TirePressurePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set first, then the subclass fields.
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.unitProvider = unitProviderProvider.get();
    instance.imageService = imageServiceProvider.get();
    // A second get on the AppPreferences provider, which fills the subclass field preferences.
    instance.preferences = appPreferencesProvider.get();
  }
}
