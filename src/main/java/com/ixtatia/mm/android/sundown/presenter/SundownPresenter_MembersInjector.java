/*
 * Sets a SundownPresenter's gateway repository and app preferences fields from two providers held
 * since construction; injectMembers calls get on each provider and assigns the result directly to
 * the matching field.
 */
package com.ixtatia.mm.android.sundown.presenter;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SundownPresenter_MembersInjector implements MembersInjector<SundownPresenter> {
  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SundownPresenter_MembersInjector(Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<SundownPresenter> create(
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SundownPresenter_MembersInjector(gatewayRepositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SundownPresenter instance) {
    // A null presenter fails here, before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
