/*
 * Implements Dagger's MembersInjector for MoovelContentPresenter. It holds one provider per
 * injected field, and injectMembers asks each provider for a value and writes it straight into the
 * presenter's package-visible fields, which is why those fields cannot be private.
 */
package com.ixtatia.mm.android.location.moovel.presenter;

import com.ixtatia.mm.android.location.moovel.MoovelRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoovelContentPresenter_MembersInjector implements MembersInjector<MoovelContentPresenter> {
  private final Provider<MoovelRepository> repositoryProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public MoovelContentPresenter_MembersInjector(Provider<MoovelRepository> repositoryProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MoovelContentPresenter> create(
      Provider<MoovelRepository> repositoryProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new MoovelContentPresenter_MembersInjector(repositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MoovelContentPresenter instance) {
    // A null target is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the presenter receives whatever instance the
    // provider's binding supplies, shared or new.
    instance.repository = repositoryProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
