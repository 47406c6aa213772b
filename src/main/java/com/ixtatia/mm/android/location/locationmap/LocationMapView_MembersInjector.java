/*
 * A Dagger members injector that fills eight fields of a LocationMapView, each from its own
 * Provider. create and the constructor only store the providers. injectMembers throws
 * NullPointerException for a null instance and then assigns every field from its provider's get,
 * in declaration order. Only permissionsHelper and uiErrorActionBuilder are declared in
 * LocationMapView itself; the other six fields it assigns are not declared there, so they must
 * come from a superclass and be visible from this package.
 */
package com.ixtatia.mm.android.location.locationmap;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.location.MoveCamera;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationMapView_MembersInjector implements MembersInjector<LocationMapView> {
  private final Provider<MoveCamera> moveCameraProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  private final Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<UiOscarErrorActionBuilder> uiErrorActionBuilderProvider;

  /**
   * Each argument is stored in the field of the same type. create passes its arguments through in
   * the same order, so adding a dependency means changing both signatures and this body together.
   */
  public LocationMapView_MembersInjector(
      Provider<MoveCamera> moveCameraProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<UiOscarErrorActionBuilder> uiErrorActionBuilderProvider) {  
    this.moveCameraProvider = moveCameraProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
    this.evCoreChargingRepositoryProvider = evCoreChargingRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.uiErrorActionBuilderProvider = uiErrorActionBuilderProvider;
  }

  public static MembersInjector<LocationMapView> create(
      Provider<MoveCamera> moveCameraProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider,
      Provider<EvCoreChargingRepository> evCoreChargingRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<UiOscarErrorActionBuilder> uiErrorActionBuilderProvider) {  
      return new LocationMapView_MembersInjector(
          moveCameraProvider, 
          networkFailureToastHandlerProvider, 
          evCoreChargingRepositoryProvider, 
          locationServiceProvider, 
          appPreferencesProvider, 
          oAuthServiceProvider, 
          permissionsHelperProvider, 
          uiErrorActionBuilderProvider);
  }

  @Override
  public void injectMembers(LocationMapView instance) {  
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly rather than through setters, so each one must stay non-private
    // for this injector to reach it.
    instance.moveCamera = moveCameraProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
    instance.evCoreChargingRepository = evCoreChargingRepositoryProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    // These last two are the fields that LocationMapView declares with @Inject itself; the earlier
    // six are inherited.
    instance.permissionsHelper = permissionsHelperProvider.get();
    instance.uiErrorActionBuilder = uiErrorActionBuilderProvider.get();
  }
}
