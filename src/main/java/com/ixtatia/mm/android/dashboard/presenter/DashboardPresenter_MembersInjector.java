/*
 * Fills the six @Inject fields of a DashboardPresenter from six providers stored at construction.
 * injectMembers rejects a null presenter and then calls get on each provider once, in declaration
 * order, assigning each result directly to the presenter's field. Two provider names differ from
 * their targets: appPreferencesProvider fills preferences and networkFailureToastHandlerProvider
 * fills toastHandler.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.GarageManager;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardPresenter_MembersInjector implements MembersInjector<DashboardPresenter> {
  /**
   * Each provider is kept for the injector's lifetime and asked again on every injectMembers call.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<GarageManager> garageManagerProvider;

  /**
   * Only stores the providers. A null provider is not rejected here and surfaces as a
   * NullPointerException at its get call during injection.
   */
  public DashboardPresenter_MembersInjector(
      final Provider<AppPreferences> appPreferencesProvider,
      final Provider<CompositeDataStore> compositeDataStoreProvider,
      final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      final Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      final Provider<GatewayRepository> gatewayRepositoryProvider,
      final Provider<GarageManager> garageManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.garageManagerProvider = garageManagerProvider;
  }

  /**
   * Same argument order as the constructor, and the result is typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<DashboardPresenter> create(
      final Provider<AppPreferences> appPreferencesProvider,
      final Provider<CompositeDataStore> compositeDataStoreProvider,
      final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      final Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      final Provider<GatewayRepository> gatewayRepositoryProvider,
      final Provider<GarageManager> garageManagerProvider) {
    return new DashboardPresenter_MembersInjector(appPreferencesProvider, compositeDataStoreProvider, networkFailureToastHandlerProvider, retrofitClientFactoryProvider, gatewayRepositoryProvider, garageManagerProvider);
  }

  @Override
  public void injectMembers(final DashboardPresenter instance) {
    // Fails fast with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields assigned before it stay set and the rest keep their
    // previous values.
    instance.preferences = appPreferencesProvider.get();
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.toastHandler = networkFailureToastHandlerProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    // After this assignment all six fields hold values from this call's providers.
    instance.garageManager = garageManagerProvider.get();
  }
}
