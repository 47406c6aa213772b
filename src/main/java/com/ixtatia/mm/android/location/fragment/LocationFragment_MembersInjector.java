/*
 * Fills a LocationFragment's dependencies from javax.inject providers. The create factory and the
 * constructor only store the seventeen providers, and no value is obtained at that point. When
 * injectMembers runs, it calls get() on each provider and writes the result into the fragment's
 * matching field. The activities tracker is the one exception: its provider is passed to
 * BaseOscarFragment_MembersInjector instead of being resolved here. Because values are fetched per
 * injection, each fragment instance gets whatever its providers return at that moment.
 */
package com.ixtatia.mm.android.location.fragment;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.location.evcorecharging.EvRealTimeMonitoringDataProvider;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.location.parking.ParkingSend2Car;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  /**
   * Fields are declared in alphabetical order, while the constructor and create take them in a
   * different order. When adding a dependency, match fields, parameters and assignments by name,
   * not by position.
   */
  private final Provider<ActivitiesTracker> activitiesTracker;

  private final Provider<AlertDialogUtil> alertDialogUtil;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<CompositeDataStore> compositeDataStore;

  private final Provider<EvEmspChargingSessionProvider> evEmspChargingSessionProvider;

  private final Provider<EvRealTimeMonitoringDataProvider> evRealTimeMonitoringDataProvider;

  private final Provider<GatewayRepository> gatewayRepository;

  private final Provider<GeocoderServiceMap> geocoderServiceMap;

  private final Provider<MeasurementProvider> measurementProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandler;

  private final Provider<OAuthService> oAuthService;

  private final Provider<ParkingSend2Car> parkingSend2Car;

  private final Provider<PermissionsHelper> permissionsHelper;

  private final Provider<ServiceDialogFactory> serviceDialogFactory;

  private final Provider<ThirdPartyRepository> thirdPartyRepository;

  private final Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder;

  private final Provider<UnitProvider> unitProvider;

  /**
   * Every parameter has a distinct Provider type, so passing two arguments in swapped positions
   * would not compile. The assignments below simply store each provider under its own name.
   */
  public LocationFragment_MembersInjector(Provider<ServiceDialogFactory> serviceDialogFactory,
      Provider<ActivitiesTracker> activitiesTracker, Provider<PermissionsHelper> permissionsHelper,
      Provider<AppPreferences> appPreferences, Provider<ParkingSend2Car> parkingSend2Car,
      Provider<EvEmspChargingSessionProvider> evEmspChargingSessionProvider,
      Provider<GatewayRepository> gatewayRepository,
      Provider<GeocoderServiceMap> geocoderServiceMap,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilder,
      Provider<OAuthService> oAuthService, Provider<ThirdPartyRepository> thirdPartyRepository,
      Provider<NetworkFailureToastHandler> networkFailureToastHandler,
      Provider<AlertDialogUtil> alertDialogUtil, Provider<MeasurementProvider> measurementProvider,
      Provider<UnitProvider> unitProvider, Provider<CompositeDataStore> compositeDataStore,
      Provider<EvRealTimeMonitoringDataProvider> evRealTimeMonitoringDataProvider) {
    this.serviceDialogFactory = serviceDialogFactory;
    this.activitiesTracker = activitiesTracker;
    this.permissionsHelper = permissionsHelper;
    this.appPreferences = appPreferences;
    this.parkingSend2Car = parkingSend2Car;
    this.evEmspChargingSessionProvider = evEmspChargingSessionProvider;
    this.gatewayRepository = gatewayRepository;
    this.geocoderServiceMap = geocoderServiceMap;
    this.uiOscarErrorActionBuilder = uiOscarErrorActionBuilder;
    this.oAuthService = oAuthService;
    this.thirdPartyRepository = thirdPartyRepository;
    this.networkFailureToastHandler = networkFailureToastHandler;
    this.alertDialogUtil = alertDialogUtil;
    this.measurementProvider = measurementProvider;
    this.unitProvider = unitProvider;
    this.compositeDataStore = compositeDataStore;
    this.evRealTimeMonitoringDataProvider = evRealTimeMonitoringDataProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector. It forwards all its
   * arguments unchanged and in the same order to the constructor.
   */
  public static MembersInjector<LocationFragment> create(
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<ActivitiesTracker> activitiesTrackerProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ParkingSend2Car> parkingSend2CarProvider,
      Provider<EvEmspChargingSessionProvider> evEmspChargingSessionProviderProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<GeocoderServiceMap> geocoderServiceMapProvider,
      Provider<UiOscarErrorActionBuilder> uiOscarErrorActionBuilderProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ThirdPartyRepository> thirdPartyRepositoryProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<MeasurementProvider> measurementProviderProvider,
      Provider<UnitProvider> unitProviderProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<EvRealTimeMonitoringDataProvider> evRealTimeMonitoringDataProviderProvider) {
    return new LocationFragment_MembersInjector(serviceDialogFactoryProvider, activitiesTrackerProvider, permissionsHelperProvider, appPreferencesProvider, parkingSend2CarProvider, evEmspChargingSessionProviderProvider, gatewayRepositoryProvider, geocoderServiceMapProvider, uiOscarErrorActionBuilderProvider, oAuthServiceProvider, thirdPartyRepositoryProvider, networkFailureToastHandlerProvider, alertDialogUtilProvider, measurementProviderProvider, unitProviderProvider, compositeDataStoreProvider, evRealTimeMonitoringDataProviderProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    // No provider is touched for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each get() is called once per injection. Whether the fragment receives a shared object or
      // a new one depends on how each provider is bound.
      instance.serviceDialogFactory = this.serviceDialogFactory.get();
      // The tracker's provider, not its value, is handed to the base-fragment injector together
      // with the instance.
      BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, this.activitiesTracker);
      instance.permissionsHelper = this.permissionsHelper.get();
      instance.appPreferences = this.appPreferences.get();
      instance.parkingSend2Car = this.parkingSend2Car.get();
      // The fragment field names differ from the provider names here and on the geocoder, error
      // action builder and real-time data provider lines. Renaming either side means editing these
      // assignments by hand.
      instance.evEmspSessionProvider = this.evEmspChargingSessionProvider.get();
      instance.gatewayRepository = this.gatewayRepository.get();
      instance.geocoderService = this.geocoderServiceMap.get();
      instance.errorActionBuilder = this.uiOscarErrorActionBuilder.get();
      instance.oAuthService = this.oAuthService.get();
      instance.thirdPartyRepository = this.thirdPartyRepository.get();
      instance.networkFailureToastHandler = this.networkFailureToastHandler.get();
      instance.alertDialogUtil = this.alertDialogUtil.get();
      // Measurement and unit providers are injected separately; both end up on the fragment as
      // independent fields.
      instance.measurementProvider = this.measurementProvider.get();
      instance.unitProvider = this.unitProvider.get();
      instance.compositeDataStore = this.compositeDataStore.get();
      instance.evRealTimeDataProvider = this.evRealTimeMonitoringDataProvider.get();
    }
  }
}
