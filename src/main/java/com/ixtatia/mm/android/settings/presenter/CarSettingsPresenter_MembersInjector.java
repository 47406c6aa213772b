/*
 * Dagger members injector for CarSettingsPresenter, built with eleven providers: the nine used for
 * BaseSettingsPresenter plus the companion and the Bluetooth feature status helper. injectMembers
 * sets the VHABasePresenter fields through VHABasePresenter_MembersInjector. It then repeats the
 * BaseSettingsPresenter field assignments itself instead of delegating to
 * BaseSettingsPresenter_MembersInjector. The two CarSettingsPresenter fields are set last. Because
 * of this, both injectors assign every BaseSettingsPresenter field on their own.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vha.controller.VHABasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarSettingsPresenter_MembersInjector implements MembersInjector<CarSettingsPresenter> {
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LinkoutUrlProvider> linkoutUrlProviderProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<Send2CarHelper> send2CarHelperProvider;

  /**
   * Supplies the companion used in onBluetoothToggled.
   */
  private final Provider<Companion> companionProvider;

  /**
   * Supplies the helper that records the Bluetooth enabled state.
   */
  private final Provider<BluetoothFeaturesStatusHelper> bluetoothFeaturesStatusHelperProvider;

  /**
   * Parameter order matches create and the provider fields above; the last two are the
   * CarSettingsPresenter-only providers.
   */
  public CarSettingsPresenter_MembersInjector(Provider<CompositeDataStore> compositeDataStoreProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<LinkoutUrlProvider> linkoutUrlProviderProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<Send2CarHelper> send2CarHelperProvider, Provider<Companion> companionProvider, Provider<BluetoothFeaturesStatusHelper> bluetoothFeaturesStatusHelperProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.linkoutUrlProviderProvider = linkoutUrlProviderProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.send2CarHelperProvider = send2CarHelperProvider;
    this.companionProvider = companionProvider;
    this.bluetoothFeaturesStatusHelperProvider = bluetoothFeaturesStatusHelperProvider;
  }

  /**
   * Throws NullPointerException on a null instance before setting anything. Each get() runs at
   * injection time, so how each binding is scoped decides whether instances are shared with other
   * presenters.
   */
  @Override
  public void injectMembers(CarSettingsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    VHABasePresenter_MembersInjector.injectDataStore(instance, compositeDataStoreProvider);
    VHABasePresenter_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    VHABasePresenter_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    VHABasePresenter_MembersInjector.injectToastHandler(instance, networkFailureToastHandlerProvider);
    // These seven assignments repeat those in BaseSettingsPresenter_MembersInjector.
    // appPreferences and gatewayRepository come from providers also passed to the base helpers
    // above.
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.linkoutUrlProvider = linkoutUrlProviderProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.send2CarHelper = send2CarHelperProvider.get();
    // The fields declared in CarSettingsPresenter itself.
    instance.companion = companionProvider.get();
    instance.bluetoothFeaturesStatusHelper = bluetoothFeaturesStatusHelperProvider.get();
  }

  /**
   * Static factory that forwards all eleven providers to the constructor in the same order.
   */
  public static MembersInjector<CarSettingsPresenter> create(Provider<CompositeDataStore> compositeDataStoreProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<LinkoutUrlProvider> linkoutUrlProviderProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<Send2CarHelper> send2CarHelperProvider, Provider<Companion> companionProvider, Provider<BluetoothFeaturesStatusHelper> bluetoothFeaturesStatusHelperProvider) {
    return new CarSettingsPresenter_MembersInjector(compositeDataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider, staleDataMonitorProvider, settingsRepositoryProvider, linkoutUrlProviderProvider, pushRegistrationProvider, send2CarHelperProvider, companionProvider, bluetoothFeaturesStatusHelperProvider);
  }
}
