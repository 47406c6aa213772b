/*
 * Fills the five @Inject fields of CarLocationDetailsView from Dagger providers. The constructor,
 * or the static create factory, stores one provider for each dependency. injectMembers then asks
 * every provider for a value and assigns it straight to the matching package-private field.
 * Because providers are asked on each call, whether a view gets a shared or a fresh instance
 * depends on each provider's scope. Injection must happen before any code reads these fields.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarLocationDetailsView_MembersInjector implements MembersInjector<CarLocationDetailsView> {
  /**
   * Providers are stored rather than instances, so values are resolved only when injectMembers
   * runs.
   */
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<GatewayRepository> gatewayRepositoryProvider;
  private final Provider<MapApisRepository> mapApisRepositoryProvider;
  private final Provider<Send2CarHelper> send2CarHelperProvider;
  private final Provider<MapsInstallationChecker> mapsInstallationCheckerProvider;

  public CarLocationDetailsView_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<MapApisRepository> mapApisRepositoryProvider,
      Provider<Send2CarHelper> send2CarHelperProvider,
      Provider<MapsInstallationChecker> mapsInstallationCheckerProvider) {  
    this.appPreferencesProvider = appPreferencesProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.mapApisRepositoryProvider = mapApisRepositoryProvider;
    this.send2CarHelperProvider = send2CarHelperProvider;
    this.mapsInstallationCheckerProvider = mapsInstallationCheckerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<CarLocationDetailsView> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<MapApisRepository> mapApisRepositoryProvider,
      Provider<Send2CarHelper> send2CarHelperProvider,
      Provider<MapsInstallationChecker> mapsInstallationCheckerProvider) {  
      return new CarLocationDetailsView_MembersInjector(
          appPreferencesProvider, 
          gatewayRepositoryProvider, 
          mapApisRepositoryProvider, 
          send2CarHelperProvider, 
          mapsInstallationCheckerProvider);
  }

  @Override
  public void injectMembers(CarLocationDetailsView instance) {
    // A null view is rejected before any provider is asked, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the fields are package-private and this class is in the same
    // package; making them private would break it.
    instance.appPreferences = appPreferencesProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.mapApisRepository = mapApisRepositoryProvider.get();
    instance.send2CarHelper = send2CarHelperProvider.get();
    instance.mapsInstallationChecker = mapsInstallationCheckerProvider.get();
  }
}
