/*
 * Fills GarageManager's two injected fields: create pairs a gateway repository provider with an
 * image service provider, and injectMembers asks each for a value and writes it into the instance,
 * replacing earlier values.
 */
package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GarageManager_MembersInjector implements MembersInjector<GarageManager> {
  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<ImageService> imageServiceProvider;

  public GarageManager_MembersInjector(Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<ImageService> imageServiceProvider) {
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.imageServiceProvider = imageServiceProvider;
  }

  public static MembersInjector<GarageManager> create(Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<ImageService> imageServiceProvider) {
    return new GarageManager_MembersInjector(gatewayRepositoryProvider, imageServiceProvider);
  }

  @Override
  public void injectMembers(GarageManager instance) {
    // A null instance is rejected with a NullPointerException before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its provider returns at this call.
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.imageService = imageServiceProvider.get();
  }
}
