/*
 * Dagger-style members injector that fills State2Presenter's four @Inject fields from providers
 * given at construction. create is a static factory equivalent to the constructor. injectMembers
 * asks each provider for a value on every call, so whether presenters share instances depends on
 * the providers passed in.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class State2Presenter_MembersInjector implements MembersInjector<State2Presenter> {
  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  public State2Presenter_MembersInjector(
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  public static MembersInjector<State2Presenter> create(
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new State2Presenter_MembersInjector(networkFailureToastHandlerProvider, newsFeedRepositoryProvider, appPreferencesProvider, gatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(State2Presenter instance) {
    // A null target fails fast before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private fields directly, which requires this class to be in the
    // presenter's package. A new @Inject field on the presenter needs a matching provider here.
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.newsFeedRepository = newsFeedRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }
}
