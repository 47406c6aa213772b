/*
 * Dagger members injector that fills the @Inject fields of a BaseSettingsPresenter from the nine
 * providers it is built with. injectMembers first hands the four providers for VHABasePresenter's
 * fields to that class's static injector helpers. It then assigns the seven fields declared in
 * BaseSettingsPresenter. The app preferences and gateway repository providers serve both steps, so
 * each is passed to a base helper and also read with get() here. Whether both reads yield the same
 * instance depends on how those bindings are scoped.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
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

public final class BaseSettingsPresenter_MembersInjector implements MembersInjector<BaseSettingsPresenter> {
  /**
   * Providers are only held here and read when injectMembers runs, so every injection asks them
   * again.
   */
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
   * Stores the providers unchanged; the parameter order is the same as in create.
   */
  public BaseSettingsPresenter_MembersInjector(Provider<CompositeDataStore> compositeDataStoreProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<LinkoutUrlProvider> linkoutUrlProviderProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<Send2CarHelper> send2CarHelperProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.linkoutUrlProviderProvider = linkoutUrlProviderProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.send2CarHelperProvider = send2CarHelperProvider;
  }

  /**
   * A null instance throws NullPointerException before any field is touched. Base-class fields are
   * set before the BaseSettingsPresenter fields.
   */
  @Override
  public void injectMembers(BaseSettingsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    VHABasePresenter_MembersInjector.injectDataStore(instance, compositeDataStoreProvider);
    VHABasePresenter_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    VHABasePresenter_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    VHABasePresenter_MembersInjector.injectToastHandler(instance, networkFailureToastHandlerProvider);
    // From here on, the fields are those declared in BaseSettingsPresenter. appPreferences and
    // gatewayRepository are read from the same providers already given to the base helpers above.
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.linkoutUrlProvider = linkoutUrlProviderProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.send2CarHelper = send2CarHelperProvider.get();
  }

  /**
   * Static factory with the constructor's parameters, returning a new injector on each call.
   */
  public static MembersInjector<BaseSettingsPresenter> create(Provider<CompositeDataStore> compositeDataStoreProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<LinkoutUrlProvider> linkoutUrlProviderProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<Send2CarHelper> send2CarHelperProvider) {
    return new BaseSettingsPresenter_MembersInjector(compositeDataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider, networkFailureToastHandlerProvider, staleDataMonitorProvider, settingsRepositoryProvider, linkoutUrlProviderProvider, pushRegistrationProvider, send2CarHelperProvider);
  }
}
