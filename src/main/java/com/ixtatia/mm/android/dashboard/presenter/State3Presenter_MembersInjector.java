/*
 * Dagger-style members injector that sets State3Presenter's three @Inject fields from providers
 * given to the constructor or to create. injectMembers takes a value from each provider on every
 * call, so the providers decide whether instances are shared.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class State3Presenter_MembersInjector implements MembersInjector<State3Presenter> {
  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  public State3Presenter_MembersInjector(
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  public static MembersInjector<State3Presenter> create(
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new State3Presenter_MembersInjector(networkFailureToastHandlerProvider, appPreferencesProvider, gatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(State3Presenter instance) {
    // A null target throws NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct writes to package-private fields, which is why this class shares the presenter's
    // package.
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }
}
