/*
 * Dagger members injector that fills the presenter's five injected fields. Each field has its own
 * provider, and injectMembers takes one value from every provider and assigns it directly. This
 * works because the fields are package-private or protected and this class shares the presenter's
 * package. The static inject methods each set a single field from a given provider, and create
 * only wraps the constructor.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MmRootLeafPageFragmentPresenter_MembersInjector implements MembersInjector<MmRootLeafPageFragmentPresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<NetworkFailureToastHandler> toastHandlerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public MmRootLeafPageFragmentPresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<NetworkFailureToastHandler> toastHandlerProvider, Provider<AppPreferences> preferencesProvider) {  

    this.dataStoreProvider = dataStoreProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.toastHandlerProvider = toastHandlerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(MmRootLeafPageFragmentPresenter instance) {  
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.compositeDataStore = dataStoreProvider.get();
    instance.staleDataMonitor = staleDataMonitorProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.toastHandler = toastHandlerProvider.get();
    instance.appPreferences = preferencesProvider.get();
  }

  /**
   * This is equivalent to calling the constructor; the providers are not checked for null.
   */
  public static MembersInjector<MmRootLeafPageFragmentPresenter> create(Provider<CompositeDataStore> dataStoreProvider, Provider<StaleDataMonitor> staleDataMonitorProvider, Provider<GatewayRepository> gatewayRepositoryProvider, Provider<NetworkFailureToastHandler> toastHandlerProvider, Provider<AppPreferences> preferencesProvider) {  
      return new MmRootLeafPageFragmentPresenter_MembersInjector(dataStoreProvider, staleDataMonitorProvider, gatewayRepositoryProvider, toastHandlerProvider, preferencesProvider);
  }

  /**
   * Unlike injectMembers, these static helpers skip the null check, so a null instance throws
   * NullPointerException once get() has returned.
   */
  public static void injectAppPreferences(MmRootLeafPageFragmentPresenter instance, Provider<AppPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }


  public static void injectCompositeDataStore(MmRootLeafPageFragmentPresenter instance, Provider<CompositeDataStore> compositeDataStoreProvider) {
    instance.compositeDataStore = compositeDataStoreProvider.get();
  }


  public static void injectGatewayRepository(MmRootLeafPageFragmentPresenter instance, Provider<GatewayRepository> gatewayRepositoryProvider) {
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }


  public static void injectToastHandler(MmRootLeafPageFragmentPresenter instance, Provider<NetworkFailureToastHandler> toastHandlerProvider) {
    instance.toastHandler = toastHandlerProvider.get();
  }


  public static void injectStaleDataMonitor(MmRootLeafPageFragmentPresenter instance, Provider<StaleDataMonitor> staleDataMonitorProvider) {
    instance.staleDataMonitor = staleDataMonitorProvider.get();
  }

}
