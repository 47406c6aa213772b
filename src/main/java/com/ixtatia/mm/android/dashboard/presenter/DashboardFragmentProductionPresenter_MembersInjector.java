/*
 * Fills the orderManagementRepository, appPreferences and garageManager fields of
 * DashboardFragmentProductionPresenter under Dagger's MembersInjector contract. The static create
 * factory and the constructor only keep the three providers, and nothing is read from them until
 * injectMembers runs.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.GarageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentProductionPresenter_MembersInjector implements MembersInjector<DashboardFragmentProductionPresenter> {
  private final Provider<OrderManagementRepository> orderManagementRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GarageManager> garageManagerProvider;

  public DashboardFragmentProductionPresenter_MembersInjector(
      Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GarageManager> garageManagerProvider) {
    this.orderManagementRepositoryProvider = orderManagementRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.garageManagerProvider = garageManagerProvider;
  }

  public static MembersInjector<DashboardFragmentProductionPresenter> create(
      Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GarageManager> garageManagerProvider) {
    return new DashboardFragmentProductionPresenter_MembersInjector(
        orderManagementRepositoryProvider,
        appPreferencesProvider,
        garageManagerProvider);
  }

  @Override
  public void injectMembers(DashboardFragmentProductionPresenter instance) {
    // Rejects a null target before any provider is touched, then assigns each field from its
    // provider's get() in declaration order. Every call asks the providers again, so whether the
    // same objects come back depends on their bindings.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderManagementRepository = orderManagementRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.garageManager = garageManagerProvider.get();
  }
}
