/*
 * Supplies an AddOrderedVehiclePresenter with its order-management, data-store, user-service,
 * preference, gateway and feature-status dependencies through Dagger's MembersInjector contract.
 * The create factory and the constructor take the providers in the same order. Every value is
 * written straight into a field, with no base-class helpers, so those presenter fields must be
 * reachable from this package.
 */
package com.ixtatia.mm.android.productiontracker.presenter;

import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserServiceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the six injectable fields of AddOrderedVehiclePresenter from providers held until
 * injection time.
 */
public final class AddOrderedVehiclePresenter_MembersInjector implements MembersInjector<AddOrderedVehiclePresenter> {
  private final Provider<OrderManagementRepository> orderManagementRepository;

  private final Provider<CompositeDataStore> compositeDataStore;

  private final Provider<UserServiceRepository> userServiceRepository;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<GatewayRepository> gatewayRepository;

  private final Provider<FeatureStatusRepository> featureStatusRepository;

  /**
   * Only stores the references; no provider is queried here, so a provider that would fail does
   * not fail until injection.
   */
  public AddOrderedVehiclePresenter_MembersInjector(
      Provider<OrderManagementRepository> orderManagementRepository,
      Provider<CompositeDataStore> compositeDataStore,
      Provider<UserServiceRepository> userServiceRepository,
      Provider<AppPreferences> appPreferences,
      Provider<GatewayRepository> gatewayRepository,
      Provider<FeatureStatusRepository> featureStatusRepository) {
    this.orderManagementRepository = orderManagementRepository;
    this.compositeDataStore = compositeDataStore;
    this.userServiceRepository = userServiceRepository;
    this.appPreferences = appPreferences;
    this.gatewayRepository = gatewayRepository;
    this.featureStatusRepository = featureStatusRepository;
  }

  /**
   * Forwards to the constructor unchanged. All parameter types differ, so a reordering would fail
   * to compile rather than wire the wrong dependency.
   */
  public static MembersInjector<AddOrderedVehiclePresenter> create(
      Provider<OrderManagementRepository> orderManagementRepository,
      Provider<CompositeDataStore> compositeDataStore,
      Provider<UserServiceRepository> userServiceRepository,
      Provider<AppPreferences> appPreferences,
      Provider<GatewayRepository> gatewayRepository,
      Provider<FeatureStatusRepository> featureStatusRepository) {
    return new AddOrderedVehiclePresenter_MembersInjector(orderManagementRepository, compositeDataStore, userServiceRepository, appPreferences,
        gatewayRepository, featureStatusRepository);
  }

  @Override
  public void injectMembers(AddOrderedVehiclePresenter instance) {
    // The null check runs before any get() call, so an injection into null resolves nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, each by its own get(). If one provider throws, the
    // fields after it stay unset.
    instance.orderManagementRepository = orderManagementRepository.get();
    instance.compositeDataStore = compositeDataStore.get();
    instance.userServiceRepository = userServiceRepository.get();
    instance.appPreferences = appPreferences.get();
    instance.gatewayRepository = gatewayRepository.get();
    instance.featureStatusRepository = featureStatusRepository.get();
  }
}
