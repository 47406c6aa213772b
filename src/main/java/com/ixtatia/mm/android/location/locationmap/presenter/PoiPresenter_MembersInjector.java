/*
 * Fills the POI presenter's eleven dependency fields in one pass once the presenter exists. The
 * graph builds this injector with one provider per dependency, through create or the constructor.
 * injectMembers copies a value from each provider into the matching field. None of the presenter's
 * own methods are called here, so anything that needs these fields must run after injection.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.location.car2go.Car2goRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvRealTimeMonitoringDataProvider;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiRepository;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRepository;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRepository;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the POI presenter's injected repositories and services. Each provider is asked once per
 * injection.
 */
public final class PoiPresenter_MembersInjector implements MembersInjector<PoiPresenter> {
  /**
   * One provider per injected field. Values are not fetched until injectMembers runs, so a scoped
   * binding decides whether presenters share an instance.
   */
  private final Provider<Car2goRepository> car2goRepositoryProvider;

  private final Provider<MyTaxiRepository> myTaxiRepositoryProvider;

  private final Provider<RangeOnMapRepository> rangeOnMapRepositoryProvider;

  private final Provider<ThirdPartyRepository> thirdPartyRepositoryProvider;

  private final Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider;

  private final Provider<ServiceDialogFactory> serviceDialogFactoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<EvRealTimeMonitoringDataProvider> evRealTimeMonitoringDataProviderProvider;

  /**
   * Providers are stored as given, without null checks; a null provider fails only later, when
   * injectMembers calls get() on it.
   */
  public PoiPresenter_MembersInjector(
      Provider<Car2goRepository> car2goRepositoryProvider,
      Provider<MyTaxiRepository> myTaxiRepositoryProvider,
      Provider<RangeOnMapRepository> rangeOnMapRepositoryProvider,
      Provider<ThirdPartyRepository> thirdPartyRepositoryProvider,
      Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider,
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<EvRealTimeMonitoringDataProvider> evRealTimeMonitoringDataProviderProvider) {
    this.car2goRepositoryProvider = car2goRepositoryProvider;
    this.myTaxiRepositoryProvider = myTaxiRepositoryProvider;
    this.rangeOnMapRepositoryProvider = rangeOnMapRepositoryProvider;
    this.thirdPartyRepositoryProvider = thirdPartyRepositoryProvider;
    this.evCoreChargingRepositoryProvider = evCoreChargingRepositoryProvider;
    this.serviceDialogFactoryProvider = serviceDialogFactoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.evRealTimeMonitoringDataProviderProvider = evRealTimeMonitoringDataProviderProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Every parameter has a distinct type,
   * so passing them in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<PoiPresenter> create(
      Provider<Car2goRepository> car2goRepositoryProvider,
      Provider<MyTaxiRepository> myTaxiRepositoryProvider,
      Provider<RangeOnMapRepository> rangeOnMapRepositoryProvider,
      Provider<ThirdPartyRepository> thirdPartyRepositoryProvider,
      Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider,
      Provider<ServiceDialogFactory> serviceDialogFactoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<EvRealTimeMonitoringDataProvider> evRealTimeMonitoringDataProviderProvider) {
    return new PoiPresenter_MembersInjector(car2goRepositoryProvider, myTaxiRepositoryProvider, rangeOnMapRepositoryProvider, thirdPartyRepositoryProvider, evCoreChargingRepositoryProvider, serviceDialogFactoryProvider, locationServiceProvider, appPreferencesProvider, oAuthServiceProvider, gatewayRepositoryProvider, evRealTimeMonitoringDataProviderProvider);
  }

  @Override
  public void injectMembers(PoiPresenter instance) {
    // Rejecting a null target first means no provider is asked for a value that would be thrown
    // away.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments follow the field declaration order. The presenter's fields must stay
    // non-private and visible from this package for these writes to compile. A provider that
    // returns null leaves its field null, because nothing here checks.
    instance.car2goRepository = car2goRepositoryProvider.get();
    instance.myTaxiRepository = myTaxiRepositoryProvider.get();
    instance.rangeOnMapRepository = rangeOnMapRepositoryProvider.get();
    instance.thirdPartyRepository = thirdPartyRepositoryProvider.get();
    instance.evCoreChargingRepository = evCoreChargingRepositoryProvider.get();
    instance.serviceDialogFactory = serviceDialogFactoryProvider.get();
    // If one provider throws, the fields before it are already set and the ones after it keep
    // their earlier values.
    instance.locationService = locationServiceProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    // Adding a dependency to the presenter means adding a field, a constructor and create
    // parameter, and an assignment here; otherwise that field stays unset.
    instance.evRealTimeMonitoringDataProvider = evRealTimeMonitoringDataProviderProvider.get();
  }
}
