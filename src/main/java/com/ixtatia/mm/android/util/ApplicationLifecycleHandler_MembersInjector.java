/*
 * Fills the nineteen injected fields of an ApplicationLifecycleHandler, one Provider per field.
 * The constructor and create only store the providers; nothing is fetched from them until
 * injectMembers runs. injectMembers then calls get() on each provider in turn and writes the
 * result straight into the matching field of the handler. One injector can fill any number of
 * handlers; whether those handlers share objects depends on what each provider's get returns.
 */
package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.RepositoryManager;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.sas.SasRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.UrlStorageHelper;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.units.UnitListProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Works on a handler that already exists, which is why the handler's injected fields are neither
 * private nor final: injectMembers assigns them directly from this package.
 */
public final class ApplicationLifecycleHandler_MembersInjector implements MembersInjector<ApplicationLifecycleHandler> {
  /**
   * One provider field per injected field, in the same order as the handler declares its fields.
   * That order is repeated in the constructor, in create and in injectMembers.
   */
  private final Provider<BuildConfiguration> buildConfigurationProvider;

  private final Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<UrlStorageHelper> urlStorageHelperProvider;

  private final Provider<OrderManagementRepository> orderManagementRepositoryProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<CertificatePinningService> certificatePinningServiceProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<SasRepository> sasRepositoryProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UnitListProvider> unitListProviderProvider;

  private final Provider<UnitProvider> unitProviderProvider;

  private final Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider;

  private final Provider<SundownRepository> sundownRepositoryProvider;

  /**
   * The parameters are positional. Two parameters of the same Provider type could be swapped
   * without any error, while a swap between different types fails to compile. Adding a field to
   * the handler means adding a parameter here and in create, a provider field and an assignment,
   * each at the same place in the order.
   */
  public ApplicationLifecycleHandler_MembersInjector(
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<UrlStorageHelper> urlStorageHelperProvider,
      Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<SasRepository> sasRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitListProvider> unitListProviderProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SundownRepository> sundownRepositoryProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
    this.vehicleServiceRepositoryProvider = vehicleServiceRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.urlStorageHelperProvider = urlStorageHelperProvider;
    this.orderManagementRepositoryProvider = orderManagementRepositoryProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.certificatePinningServiceProvider = certificatePinningServiceProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.sasRepositoryProvider = sasRepositoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.unitListProviderProvider = unitListProviderProvider;
    this.unitProviderProvider = unitProviderProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.sundownRepositoryProvider = sundownRepositoryProvider;
  }

  /**
   * Static factory that hands the injector out through the MembersInjector interface. It takes the
   * same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<ApplicationLifecycleHandler> create(
      Provider<BuildConfiguration> buildConfigurationProvider,
      Provider<VehicleServiceRepository> vehicleServiceRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<UrlStorageHelper> urlStorageHelperProvider,
      Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<SasRepository> sasRepositoryProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UnitListProvider> unitListProviderProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<IVehicleCommandContract.ICommandManager> commandManagerProvider,
      Provider<SundownRepository> sundownRepositoryProvider) {
    return new ApplicationLifecycleHandler_MembersInjector(
        buildConfigurationProvider,
        vehicleServiceRepositoryProvider,
        appPreferencesProvider,
        retrofitClientFactoryProvider,
        urlStorageHelperProvider,
        orderManagementRepositoryProvider,
        repositoryManagerProvider,
        inboxRepositoryProvider,
        oAuthServiceProvider,
        certificatePinningServiceProvider,
        deviceRepositoryProvider,
        pushRegistrationProvider,
        sasRepositoryProvider,
        gatewayRepositoryProvider,
        settingsRepositoryProvider,
        unitListProviderProvider,
        unitProviderProvider,
        commandManagerProvider,
        sundownRepositoryProvider);
  }

  @Override
  public void injectMembers(ApplicationLifecycleHandler instance) {
    // A null instance is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs at injection time, in field order. If a provider throws, the fields assigned
    // before it are already set and those after it stay null.
    instance.buildConfiguration = buildConfigurationProvider.get();
    instance.vehicleServiceRepository = vehicleServiceRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.urlStorageHelper = urlStorageHelperProvider.get();
    instance.orderManagementRepository = orderManagementRepositoryProvider.get();
    // repositoryManager and oAuthService, assigned just below, are the only two fields that
    // onApplicationResumed reads.
    instance.repositoryManager = repositoryManagerProvider.get();
    instance.inboxRepository = inboxRepositoryProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.certificatePinningService = certificatePinningServiceProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.sasRepository = sasRepositoryProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.unitListProvider = unitListProviderProvider.get();
    instance.unitProvider = unitProviderProvider.get();
    instance.commandManager = commandManagerProvider.get();
    // After this last assignment every field holds whatever its provider returned. There is no
    // null check here, so a provider that returns null leaves its field null.
    instance.sundownRepository = sundownRepositoryProvider.get();
  }
}
