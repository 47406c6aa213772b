/*
 * Fills the twelve injected fields of a BaseLocationMapPresenter from Dagger providers. The
 * constructor only stores one provider per dependency, and nothing is fetched until injectMembers
 * runs. That method calls get() on each stored provider and writes the result into the matching
 * presenter field. The public static inject methods each set one field in the same way, but they
 * take their provider as an argument and never touch the stored ones, so no instance of this class
 * is needed to call them. Whether repeated get() calls return one shared object or fresh ones
 * depends on how each provider is bound.
 */
package com.ixtatia.mm.android.location.fragment.presenter;

import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.RecentlySentAddresses;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.VehicleLocationController;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameter only mirrors the presenter's own generic parameter; nothing here reads or
 * constrains T.
 */
public final class BaseLocationMapPresenter_MembersInjector<T> implements MembersInjector<BaseLocationMapPresenter<T>> {
  /**
   * These provider fields are read only inside injectMembers; the static inject methods below
   * ignore them.
   */
  private Provider<VehicleLocationController> vehicleLocationControllerProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<CurrentRoutingRequest> currentRoutingRequestProvider;

  private Provider<LocationMapViewModel> locationMapViewModelProvider;

  private Provider<GatewayRepository> gatewayRepositoryProvider;

  private Provider<RouteToController> routeToControllerProvider;

  private Provider<CompositeDataStore> compositeDataStoreProvider;

  private Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private Provider<Send2CarRouter> send2CarRouterProvider;

  private Provider<RecentlySentAddresses> recentlySentAddressesProvider;

  private Provider<LocationService> locationServiceProvider;

  private Provider<UnitProvider> unitProviderProvider;

  /**
   * Providers are kept exactly as given, with no get() call and no null check, so a null provider
   * only shows up when injectMembers calls get() on it.
   */
  public BaseLocationMapPresenter_MembersInjector(Provider<VehicleLocationController> vehicleLocationControllerProvider,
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
                                                  Provider<UnitProvider> unitProviderProvider) {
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
  }

  /**
   * Calls get() once and assigns the result, so calling this again replaces the value a previous
   * injection wrote.
   */
  public static <T> void injectAppPreferences(BaseLocationMapPresenter<T> instance,
                                              Provider<AppPreferences> appPreferencesProvider){
    instance.appPreferences = appPreferencesProvider.get();
  }

  /**
   * The target field is named dataStore, not after its CompositeDataStore type, so a search by
   * type name will not find this assignment.
   */
  public static <T> void injectCompositeDataStore(BaseLocationMapPresenter<T> instance, Provider<CompositeDataStore> compositeDataStoreProvider){
    instance.dataStore = compositeDataStoreProvider.get();
  }

  public static <T> void injectCurrentRoutingRequest(BaseLocationMapPresenter<T> instance, Provider<CurrentRoutingRequest> currentRoutingRequestProvider){
    instance.currentRoutingRequest = currentRoutingRequestProvider.get();
  }

  public static <T> void injectGatewayRepository(BaseLocationMapPresenter<T> instance, Provider<GatewayRepository> gatewayRepositoryProvider){
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }

  public static <T> void injectLocationService(BaseLocationMapPresenter<T> instance, Provider<LocationService> locationServiceProvider){
    instance.locationService = locationServiceProvider.get();
  }

  /**
   * Writes the presenter's viewModel field, not a field named after the LocationMapViewModel type.
   */
  public static <T> void injectLocationMapViewModel(BaseLocationMapPresenter<T> instance, Provider<LocationMapViewModel> locationMapViewModelProvider){
    instance.viewModel = locationMapViewModelProvider.get();
  }

  public static <T> void injectNetworkFailureToastHandler(BaseLocationMapPresenter<T> instance, Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider){
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
  }

  public static <T> void injectRecentlySentAddresses(BaseLocationMapPresenter<T> instance, Provider<RecentlySentAddresses> recentlySentAddressesProvider){
    instance.recentlySentAddresses = recentlySentAddressesProvider.get();
  }

  public static <T> void injectRouteToController(BaseLocationMapPresenter<T> instance, Provider<RouteToController> routeToControllerProvider){
    instance.routeToController = routeToControllerProvider.get();
  }

  public static <T> void injectSend2CarRouter(BaseLocationMapPresenter<T> instance, Provider<Send2CarRouter> send2CarRouterProvider){
    instance.send2CarRouter = send2CarRouterProvider.get();
  }

  public static <T> void injectUnitProvider(BaseLocationMapPresenter<T> instance, Provider<UnitProvider> unitProviderProvider){
    instance.unitProvider = unitProviderProvider.get();
  }

  /**
   * Like the other static helpers, this has no null check on instance, so a null presenter fails
   * on the field write and not with the explicit message that injectMembers uses.
   */
  public static <T> void injectVehicleLocationController(BaseLocationMapPresenter<T> instance,
                                                         Provider<VehicleLocationController> vehicleLocationControllerProvider){
    instance.vehicleLocationController = vehicleLocationControllerProvider.get();
  }

  /**
   * Assigns all twelve fields in one pass, with one get() per provider, in the same order as the
   * constructor parameters. If a provider throws, the fields before it are already set and the
   * ones after it keep their previous values.
   */
  @Override
  public void injectMembers(BaseLocationMapPresenter<T> instance) {
    if(instance != null){
      instance.vehicleLocationController = vehicleLocationControllerProvider.get();
      instance.appPreferences = appPreferencesProvider.get();
      instance.currentRoutingRequest = currentRoutingRequestProvider.get();
      instance.viewModel = locationMapViewModelProvider.get();
      instance.gatewayRepository = gatewayRepositoryProvider.get();
      instance.routeToController = routeToControllerProvider.get();
      instance.dataStore = compositeDataStoreProvider.get();
      instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
      instance.send2CarRouter = send2CarRouterProvider.get();
      instance.recentlySentAddresses = recentlySentAddressesProvider.get();
      instance.locationService = locationServiceProvider.get();
      instance.unitProvider = unitProviderProvider.get();
    }else{
      // A null presenter is rejected with an explicit NullPointerException before any provider is
      // asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
