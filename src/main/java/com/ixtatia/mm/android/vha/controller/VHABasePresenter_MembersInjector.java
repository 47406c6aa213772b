/*
 * Fills the four injected fields of a VHABasePresenter from Dagger providers. injectMembers sets
 * all four fields, each from one get call on its provider, after rejecting a null instance. The
 * static inject methods set one field each from the provider passed in, so code that injects a
 * subclass can reuse them for the base fields. Whether instances are shared depends on each
 * provider's scope.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VHABasePresenter_MembersInjector implements MembersInjector<VHABasePresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  /**
   * Only stores the providers; nothing is read until injection.
   */
  public VHABasePresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<VHABasePresenter> create(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider) {
    return new VHABasePresenter_MembersInjector(
        dataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider);
  }

  /**
   * Throws NullPointerException for a null instance before any provider is read.
   */
  @Override
  public void injectMembers(VHABasePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do not check the instance, so a null instance throws
   * when the field is written.
   */
  public static void injectDataStore(VHABasePresenter instance,
      Provider<CompositeDataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only gatewayRepository, leaving the other fields as they are.
   */
  public static void injectGatewayRepository(VHABasePresenter instance,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }

  /**
   * Sets only appPreferences; subclasses with their own preferences field still need that set
   * separately.
   */
  public static void injectAppPreferences(VHABasePresenter instance,
      Provider<AppPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }

  /**
   * Its name says toast handler, but it writes the networkFailureToastHandler field.
   */
  public static void injectToastHandler(VHABasePresenter instance,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider) {
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
  }
}
