/*
 * Dagger MembersInjector for LocationFragmentPresenter. It holds one provider for each of the
 * presenter's six @Inject fields. Instances come from the static create method or the constructor,
 * which only store the providers. injectMembers then calls get() on each provider in turn and
 * assigns the result to the matching package-visible field of the presenter, in the same order as
 * the fields are declared there.
 */
package com.ixtatia.mm.android.location.fragment.presenter;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFragmentPresenter_MembersInjector implements MembersInjector<LocationFragmentPresenter> {
  /**
   * Provider fields are final, so the set of providers is fixed once the injector is built.
   */
  private final Provider<StaleDataMonitor> staleDataMonitorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<MapApisRepository> mapApisRepositoryProvider;

  private final Provider<Send2CarHelper> send2CarHelperProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  public LocationFragmentPresenter_MembersInjector(Provider<StaleDataMonitor> staleDataMonitorProvider,
                                                   Provider<AppPreferences> appPreferencesProvider,
                                                   Provider<LocationService> locationServiceProvider,
                                                   Provider<MapApisRepository> mapApisRepositoryProvider,
                                                   Provider<Send2CarHelper> send2CarHelperProvider,
                                                   Provider<GatewayRepository> gatewayRepositoryProvider){
    this.staleDataMonitorProvider = staleDataMonitorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.mapApisRepositoryProvider = mapApisRepositoryProvider;
    this.send2CarHelperProvider = send2CarHelperProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  /**
   * Pure factory that forwards its arguments in the same order to the constructor; like the
   * constructor, it calls no provider.
   */
  public static MembersInjector<LocationFragmentPresenter> create(Provider<StaleDataMonitor> staleDataMonitorProvider,
                                                                  Provider<AppPreferences> appPreferencesProvider,
                                                                  Provider<LocationService> locationServiceProvider,
                                                                  Provider<MapApisRepository> mapApisRepositoryProvider,
                                                                  Provider<Send2CarHelper> send2CarHelperProvider,
                                                                  Provider<GatewayRepository> gatewayRepositoryProvider){
    return new LocationFragmentPresenter_MembersInjector(staleDataMonitorProvider,
                                                         appPreferencesProvider,
                                                         locationServiceProvider,
                                                         mapApisRepositoryProvider,
                                                         send2CarHelperProvider,
                                                         gatewayRepositoryProvider);

  }

  /**
   * Called after the presenter is constructed. Its inject() routes through the application
   * component, so the fields are only set once that injection runs.
   */
  @Override
  public void injectMembers(LocationFragmentPresenter instance) {
    if(instance != null){
      instance.staleDataMonitor = staleDataMonitorProvider.get();
      instance.appPreferences = appPreferencesProvider.get();
      instance.locationService = locationServiceProvider.get();
      instance.mapApisRepository = mapApisRepositoryProvider.get();
      instance.send2CarHelper = send2CarHelperProvider.get();
      instance.gatewayRepository = gatewayRepositoryProvider.get();
    }else{
      // A null presenter is rejected before any provider's get() is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
