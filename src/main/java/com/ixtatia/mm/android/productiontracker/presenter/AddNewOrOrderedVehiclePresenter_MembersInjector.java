/*
 * Sets the gatewayRepository and linkoutUrlProvider fields of an AddNewOrOrderedVehiclePresenter
 * from two Dagger providers held by the injector. The providers are resolved with get() only
 * inside injectMembers, so each injected presenter receives what they supply at that moment.
 */
package com.ixtatia.mm.android.productiontracker.presenter;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewOrOrderedVehiclePresenter_MembersInjector implements MembersInjector<AddNewOrOrderedVehiclePresenter> {
  private final Provider<GatewayRepository> gatewayRepository;

  private final Provider<LinkoutUrlProvider> linkoutUrlProvider;

  public AddNewOrOrderedVehiclePresenter_MembersInjector(
      Provider<GatewayRepository> gatewayRepository,
      Provider<LinkoutUrlProvider> linkoutUrlProvider) {
    this.gatewayRepository = gatewayRepository;
    this.linkoutUrlProvider = linkoutUrlProvider;
  }

  public static MembersInjector<AddNewOrOrderedVehiclePresenter> create(
      Provider<GatewayRepository> gatewayRepository,
      Provider<LinkoutUrlProvider> linkoutUrlProvider) {
    return new AddNewOrOrderedVehiclePresenter_MembersInjector(gatewayRepository, linkoutUrlProvider);
  }

  @Override
  public void injectMembers(AddNewOrOrderedVehiclePresenter instance) {
    // A null presenter fails fast before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gatewayRepository = gatewayRepository.get();
    instance.linkoutUrlProvider = linkoutUrlProvider.get();
  }
}
