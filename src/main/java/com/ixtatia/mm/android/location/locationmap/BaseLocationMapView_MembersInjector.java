/*
 * Fills the six @Inject fields of a BaseLocationMapView from Dagger providers. The constructor
 * stores one Provider for each dependency. injectMembers rejects a null instance, then calls get()
 * on each provider once and assigns the result straight to the package-visible field, which is why
 * this class sits in the view's package. Because it is a fresh get() per injection, whether a
 * value is shared is decided by each provider, not here.
 */
package com.ixtatia.mm.android.location.locationmap;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.location.MoveCamera;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLocationMapView_MembersInjector<T> implements MembersInjector<BaseLocationMapView<T>>  {
  private Provider<MoveCamera> moveCameraProvider;
  private Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;
  private Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider;
  private Provider<LocationService> locationServiceProvider;
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<OAuthService> oAuthServiceProvider;

  public BaseLocationMapView_MembersInjector(
      Provider<MoveCamera> moveCameraProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    this.moveCameraProvider = moveCameraProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.evCoreChargingRepositoryProvider = evCoreChargingRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override
  public void injectMembers(BaseLocationMapView<T> instance) {
    if (instance == null) {
      // Nothing is assigned on a null instance, so a failed call leaves no partial state.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs on an instance that is already built, so none of these fields are set while the
    // view's constructor runs.
    instance.moveCamera = moveCameraProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.evCoreChargingRepository = evCoreChargingRepositoryProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
  }
}
