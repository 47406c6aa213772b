/*
 * Fills a LocationMapPresenter's injected fields from fourteen Dagger providers. Twelve are
 * handed, provider and all, to the base presenter's static inject methods. The other two fields,
 * playServicesUtil and mapsInstallationChecker, are set here from provider.get(). startMapUpdates
 * and updateRouteState read those two fields, so injection has to happen before either runs.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.RecentlySentAddresses;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.VehicleLocationController;
import com.ixtatia.mm.android.location.fragment.presenter.BaseLocationMapPresenter_MembersInjector;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationMapPresenter_MembersInjector implements MembersInjector<LocationMapPresenter> {
  /**
   * Providers are only stored: nothing is fetched until injectMembers runs.
   */
  private final Provider<VehicleLocationController> vehicleLocationControllerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CurrentRoutingRequest> currentRoutingRequestProvider;

  private final Provider<LocationMapViewModel> locationMapViewModelProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<RouteToController> routeToControllerProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<Send2CarRouter> send2CarRouterProvider;

  private final Provider<RecentlySentAddresses> recentlySentAddressesProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<UnitProvider> unitProviderProvider;

  private final Provider<GooglePlayServicesUtilWrapper> playServicesUtilWrapperProvider;

  private final Provider<MapsInstallationChecker> mapsInstallationCheckerProvider;

  /**
   * The parameter order matches create and the field list; each parameter has a distinct type, so
   * a misordered call fails to compile.
   */
  public LocationMapPresenter_MembersInjector(
      Provider<VehicleLocationController> vehicleLocationControllerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrentRoutingRequest> currentRoutingRequestProvider,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<RouteToController> routeToControllerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<Send2CarRouter> send2CarRouterProvider,
      Provider<RecentlySentAddresses> recentlySentAddressesProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<GooglePlayServicesUtilWrapper> playServicesUtilWrapperProvider,
      Provider<MapsInstallationChecker> mapsInstallationCheckerProvider) {
    this.vehicleLocationControllerProvider = vehicleLocationControllerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.currentRoutingRequestProvider = currentRoutingRequestProvider;
    this.locationMapViewModelProvider = locationMapViewModelProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.routeToControllerProvider = routeToControllerProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.send2CarRouterProvider = send2CarRouterProvider;
    this.recentlySentAddressesProvider = recentlySentAddressesProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.unitProviderProvider = unitProviderProvider;
    this.playServicesUtilWrapperProvider = playServicesUtilWrapperProvider;
    this.mapsInstallationCheckerProvider = mapsInstallationCheckerProvider;
  }

  /**
   * A static factory that passes all fourteen providers to the constructor in the same order.
   */
  public static MembersInjector<LocationMapPresenter> create(
      Provider<VehicleLocationController> vehicleLocationControllerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrentRoutingRequest> currentRoutingRequestProvider,
      Provider<LocationMapViewModel> locationMapViewModelProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<RouteToController> routeToControllerProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<Send2CarRouter> send2CarRouterProvider,
      Provider<RecentlySentAddresses> recentlySentAddressesProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<GooglePlayServicesUtilWrapper> playServicesUtilWrapperProvider,
      Provider<MapsInstallationChecker> mapsInstallationCheckerProvider) {
    return new LocationMapPresenter_MembersInjector(vehicleLocationControllerProvider, appPreferencesProvider, currentRoutingRequestProvider, locationMapViewModelProvider, gatewayRepositoryProvider, routeToControllerProvider, compositeDataStoreProvider, networkFailureToastHandlerProvider, send2CarRouterProvider, recentlySentAddressesProvider, locationServiceProvider, unitProviderProvider, playServicesUtilWrapperProvider, mapsInstallationCheckerProvider);
  }

  @Override
  public void injectMembers(LocationMapPresenter instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first, each call taking the Provider rather than a fetched value.
    BaseLocationMapPresenter_MembersInjector.injectVehicleLocationController(instance, vehicleLocationControllerProvider);
    BaseLocationMapPresenter_MembersInjector.injectAppPreferences(instance, appPreferencesProvider);
    BaseLocationMapPresenter_MembersInjector.injectCurrentRoutingRequest(instance, currentRoutingRequestProvider);
    BaseLocationMapPresenter_MembersInjector.injectLocationMapViewModel(instance, locationMapViewModelProvider);
    BaseLocationMapPresenter_MembersInjector.injectGatewayRepository(instance, gatewayRepositoryProvider);
    BaseLocationMapPresenter_MembersInjector.injectRouteToController(instance, routeToControllerProvider);
    BaseLocationMapPresenter_MembersInjector.injectCompositeDataStore(instance, compositeDataStoreProvider);
    BaseLocationMapPresenter_MembersInjector.injectNetworkFailureToastHandler(instance, networkFailureToastHandlerProvider);
    BaseLocationMapPresenter_MembersInjector.injectSend2CarRouter(instance, send2CarRouterProvider);
    BaseLocationMapPresenter_MembersInjector.injectRecentlySentAddresses(instance, recentlySentAddressesProvider);
    BaseLocationMapPresenter_MembersInjector.injectLocationService(instance, locationServiceProvider);
    BaseLocationMapPresenter_MembersInjector.injectUnitProvider(instance, unitProviderProvider);
    // The presenter's own package-private @Inject fields are set directly, because this class
    // shares its package. Each injectMembers call asks the providers again.
    instance.playServicesUtil = playServicesUtilWrapperProvider.get();
    instance.mapsInstallationChecker = mapsInstallationCheckerProvider.get();
  }
}
