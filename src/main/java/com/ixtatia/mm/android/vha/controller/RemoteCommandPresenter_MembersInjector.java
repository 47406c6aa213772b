/*
 * Fills the four @Inject fields of a RemoteCommandPresenter from Dagger providers. create and the
 * constructor only store the providers, and injectMembers reads each provider once per call and
 * assigns the result to the matching field. Whether two presenters end up sharing an instance
 * depends on the scope behind each provider.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteCommandPresenter_MembersInjector implements MembersInjector<RemoteCommandPresenter> {
  /**
   * The providers are kept for the injector's lifetime and read again on every injectMembers call.
   */
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  /**
   * Stores the providers without null checks; a null provider fails only when injectMembers calls
   * get on it.
   */
  public RemoteCommandPresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<RemoteCommandPresenter> create(Provider<CompositeDataStore> dataStoreProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider) {
    return new RemoteCommandPresenter_MembersInjector(
        dataStoreProvider, gatewayRepositoryProvider, appPreferencesProvider, staleDataMonitorProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is read, so no dependency is
   * created for it.
   */
  @Override
  public void injectMembers(RemoteCommandPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so if a provider throws, the fields before it are
    // already assigned.
    instance.dataStore = dataStoreProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
  }
}
