/*
 * Fills the injected appPreferences field of a LocationMapSearchBox from a provider. create and
 * the constructor only store the provider. injectMembers throws NullPointerException for a null
 * instance and otherwise assigns the result of the provider's get on each call.
 */
package com.ixtatia.mm.android.location.locationmap;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationMapSearchBox_MembersInjector implements MembersInjector<LocationMapSearchBox> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public LocationMapSearchBox_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {  
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<LocationMapSearchBox> create(Provider<AppPreferences> appPreferencesProvider) {  
      return new LocationMapSearchBox_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(LocationMapSearchBox instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
  }
}
