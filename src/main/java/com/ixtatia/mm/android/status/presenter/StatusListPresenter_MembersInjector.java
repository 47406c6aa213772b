/*
 * Sets the seven injected fields of a StatusListPresenter from Providers passed at construction.
 * create only forwards its arguments to the constructor. injectMembers throws a
 * NullPointerException for a null presenter; otherwise it calls get() on each provider in
 * declaration order and assigns the result to the matching package-private field. The presenter
 * must therefore stay in this package and keep those fields non-private. Changing its injected
 * fields means changing the providers, constructor, create and assignments here together, with
 * parameter order kept aligned.
 */
package com.ixtatia.mm.android.status.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusListPresenter_MembersInjector implements MembersInjector<StatusListPresenter> {
  /**
   * Each field holds the provider for the presenter field of the same base name; the constructor
   * stores them without null checks.
   */
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<StatusListProducer> statusListProducerProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public StatusListPresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<RetrofitClientFactory> retrofitClientFactoryProvider, Provider<StatusListProducer> statusListProducerProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.statusListProducerProvider = statusListProducerProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Returns a new injector on each call; no instance is cached.
   */
  public static MembersInjector<StatusListPresenter> create(Provider<CompositeDataStore> dataStoreProvider, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider, Provider<RetrofitClientFactory> retrofitClientFactoryProvider, Provider<StatusListProducer> statusListProducerProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new StatusListPresenter_MembersInjector(dataStoreProvider, networkFailureToastHandlerProvider, retrofitClientFactoryProvider, statusListProducerProvider, gatewayRepositoryProvider, staleDataMonitorProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(StatusListPresenter instance) {
    // Checked before any provider is queried, so a null instance never triggers a get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call queries each provider again; whether the values are new objects or shared depends
    // on how the provider is bound.
    instance.dataStore = dataStoreProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.statusListProducer = statusListProducerProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
