/*
 * Sets each injected field of a ProfilePresenter from its own Provider. create builds the injector
 * from the nine providers, and injectMembers reads each provider at the moment of injection, so
 * every call can take fresh instances if the providers give them. The fields in ProfilePresenter
 * are package-private and this class is in the same package, which lets it assign them directly.
 */
package com.ixtatia.mm.android.profile.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.BffRepository;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  /**
   * There is one provider for each injected field of ProfilePresenter, and each one is read only
   * in injectMembers.
   */
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<RetrofitClientFactory> clientFactoryProvider;

  private final Provider<BffRepository> bffRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<NetworkFailureToastHandler> toastHandlerProvider;

  private final Provider<LocationMapViewModel> locationMapViewModelProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  /**
   * The argument order must match the order used by create.
   */
  public ProfilePresenter_MembersInjector(Provider<AppPreferences> preferencesProvider,
      Provider<RetrofitClientFactory> clientFactoryProvider,
      Provider<BffRepository> bffRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clientFactoryProvider = clientFactoryProvider;
    this.bffRepositoryProvider = bffRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.toastHandlerProvider = toastHandlerProvider;
    this.locationMapViewModelProvider = locationMapViewModelProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  /**
   * Static factory that forwards the nine providers to the constructor in the same order.
   */
  public static MembersInjector<ProfilePresenter> create(
      Provider<AppPreferences> preferencesProvider,
      Provider<RetrofitClientFactory> clientFactoryProvider,
      Provider<BffRepository> bffRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<NetworkFailureToastHandler> toastHandlerProvider,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new ProfilePresenter_MembersInjector(preferencesProvider, clientFactoryProvider, bffRepositoryProvider, sessionManagerProvider, settingsRepositoryProvider, pushRegistrationProvider, toastHandlerProvider, locationMapViewModelProvider, gatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // A null target fails at once with a message instead of failing later on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets exactly one get() call from its own provider, in the same order as the
    // fields.
    instance.preferences = preferencesProvider.get();
    instance.clientFactory = clientFactoryProvider.get();
    instance.bffRepository = bffRepositoryProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.toastHandler = toastHandlerProvider.get();
    instance.locationMapViewModel = locationMapViewModelProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }
}
