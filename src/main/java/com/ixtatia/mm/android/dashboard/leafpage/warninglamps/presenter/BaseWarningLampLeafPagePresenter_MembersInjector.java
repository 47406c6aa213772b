/*
 * Members injector for BaseWarningLampLeafPagePresenter. It holds one Provider per injected
 * dependency and, in injectMembers, takes a value from each and places it on the presenter. The
 * five dependencies declared by the parent presenter go through the static helpers of
 * MmRootLeafPageFragmentPresenter_MembersInjector, and the two declared in the base presenter are
 * written straight into its package-visible fields. Providers are only queried during injection,
 * so building the injector resolves nothing.
 */
package com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmRootLeafPageFragmentPresenter_MembersInjector;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWarningLampLeafPagePresenter_MembersInjector implements
    MembersInjector<BaseWarningLampLeafPagePresenter> {
  /**
   * Providers are kept exactly as passed in; none is checked for null here, so a null provider
   * only fails once injectMembers reaches it.
   */
  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<WarninglampRepository> warninglampRepositoryProvider;

  /**
   * The parameter order is the same as in create, which forwards its arguments by position.
   */
  public BaseWarningLampLeafPagePresenter_MembersInjector(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<WarninglampRepository> warninglampRepositoryProvider) {
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.warninglampRepositoryProvider = warninglampRepositoryProvider;
  }

  /**
   * Static factory that passes the same seven providers to the constructor, unchanged and in the
   * same order.
   */
  public static MembersInjector<BaseWarningLampLeafPagePresenter> create(
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<StaleDataMonitor> staleDataMonitorProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<WarninglampRepository> warninglampRepositoryProvider) {
    return new BaseWarningLampLeafPagePresenter_MembersInjector(
        compositeDataStoreProvider,
        staleDataMonitorProvider,
        gatewayRepositoryProvider,
        networkFailureToastHandlerProvider,
        appPreferencesProvider,
        retrofitClientFactoryProvider,
        warninglampRepositoryProvider);
  }

  /**
   * Fields declared by the parent are filled first, then the two fields of the base presenter.
   * Each provider's get is called once per injection, so whether the presenter shares an instance
   * with other objects depends on how that provider is bound.
   */
  @Override
  public void injectMembers(BaseWarningLampLeafPagePresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MmRootLeafPageFragmentPresenter_MembersInjector.injectCompositeDataStore(
        instance, compositeDataStoreProvider);
    MmRootLeafPageFragmentPresenter_MembersInjector.injectStaleDataMonitor(
        instance, staleDataMonitorProvider);
    MmRootLeafPageFragmentPresenter_MembersInjector.injectGatewayRepository(
        instance, gatewayRepositoryProvider);
    MmRootLeafPageFragmentPresenter_MembersInjector.injectToastHandler(
        instance, networkFailureToastHandlerProvider);
    MmRootLeafPageFragmentPresenter_MembersInjector.injectAppPreferences(
        instance, appPreferencesProvider);
    // Direct assignment compiles only because these fields have no access modifier and this class
    // is in the same package.
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.warninglampRepository = warninglampRepositoryProvider.get();
  }
}
