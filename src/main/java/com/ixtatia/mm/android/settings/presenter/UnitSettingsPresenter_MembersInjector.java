/*
 * Fills the unitListProvider and settingsRepository fields of an existing UnitSettingsPresenter
 * from Providers, calling get() on each at injection time rather than at construction.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.status.units.UnitListProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitSettingsPresenter_MembersInjector
    implements MembersInjector<UnitSettingsPresenter> {
  private final Provider<UnitListProvider> unitListProvider;

  private final Provider<SettingsRepository> settingsRepository;

  public UnitSettingsPresenter_MembersInjector(
      Provider<UnitListProvider> unitListProvider,
      Provider<SettingsRepository> settingsRepository) {
    this.unitListProvider = unitListProvider;
    this.settingsRepository = settingsRepository;
  }

  public static MembersInjector<UnitSettingsPresenter> create(
      Provider<UnitListProvider> unitListProvider,
      Provider<SettingsRepository> settingsRepository) {
    return new UnitSettingsPresenter_MembersInjector(unitListProvider, settingsRepository);
  }

  /**
   * Rejects a null instance with NullPointerException before any provider is queried; each call
   * asks the providers again, so repeated injection may assign new objects.
   */
  @Override
  public void injectMembers(UnitSettingsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.unitListProvider = unitListProvider.get();
    instance.settingsRepository = settingsRepository.get();
  }
}
