/*
 * Dagger members injector that sets the settingsRepository and appPreferences fields of
 * HolidayModePresenter from two providers.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolidayModePresenter_MembersInjector implements MembersInjector<HolidayModePresenter> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public HolidayModePresenter_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Throws NullPointerException for a null instance; otherwise reads each provider once.
   */
  @Override
  public void injectMembers(HolidayModePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }

  /**
   * Static factory that wraps the two providers in a new injector.
   */
  public static MembersInjector<HolidayModePresenter> create(Provider<SettingsRepository> settingsRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new HolidayModePresenter_MembersInjector(settingsRepositoryProvider, appPreferencesProvider);
  }
}
