/*
 * Dagger members injector for DrawerPresenter. It keeps one Provider for each @Inject field of the
 * presenter, and injectMembers asks every provider for an instance and assigns it straight to the
 * matching field. The static create method builds the same injector as the constructor, with the
 * providers in the same order. Because the presenter's fields have default access, this class must
 * stay in the presenter's package.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerPresenter_MembersInjector implements MembersInjector<DrawerPresenter> {
  private final Provider<FeatureStatusRepository> featureStatusProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkFailureToastHandler> toastHandlerProvider;

  private final Provider<RetrofitClientFactory> retrofitFactoryProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<BluetoothFeaturesStatusHelper> bluetoothHelperProvider;

  private final Provider<GatewayRepository> gatewayProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<ActivitiesTracker> activitiesTrackerProvider;

  /**
   * The parameter order is the order in which create forwards the providers, so the two parameter
   * lists must stay aligned: swapping two providers of the same type would wire the wrong instance
   * without a compile error.
   */
  public DrawerPresenter_MembersInjector(Provider<FeatureStatusRepository> featureStatusProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<RetrofitClientFactory> retrofitFactoryProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BluetoothFeaturesStatusHelper> bluetoothHelperProvider,
      Provider<GatewayRepository> gatewayProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.toastHandlerProvider = toastHandlerProvider;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.settingsProvider = settingsProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.gatewayProvider = gatewayProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.activitiesTrackerProvider = activitiesTrackerProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<DrawerPresenter> create(
      Provider<FeatureStatusRepository> featureStatusProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<RetrofitClientFactory> retrofitFactoryProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BluetoothFeaturesStatusHelper> bluetoothHelperProvider,
      Provider<GatewayRepository> gatewayProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider) {
    return new DrawerPresenter_MembersInjector(
        featureStatusProvider,
        appPreferencesProvider,
        toastHandlerProvider,
        retrofitFactoryProvider,
        settingsProvider,
        bluetoothHelperProvider,
        gatewayProvider,
        pushRegistrationProvider,
        commandManagerProvider,
        activitiesTrackerProvider);
  }

  /**
   * Rejects a null presenter with an explicit NullPointerException before any provider is asked
   * for an instance.
   */
  @Override
  public void injectMembers(DrawerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on every provider again, so whether the presenter shares an
    // instance with other classes depends on the scope behind each provider.
    instance.featureStatusRepository = featureStatusProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.networkFailureToastHandler = toastHandlerProvider.get();
    instance.retrofitClientFactory = retrofitFactoryProvider.get();
    instance.settingsRepository = settingsProvider.get();
    instance.bluetoothFeaturesStatusHelper = bluetoothHelperProvider.get();
    instance.gatewayRepository = gatewayProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    // The command manager is assigned whatever its provider returns; pollCommandStatus checks it
    // for null before use.
    instance.commandManager = commandManagerProvider.get();
    instance.activitiesTracker = activitiesTrackerProvider.get();
  }
}
