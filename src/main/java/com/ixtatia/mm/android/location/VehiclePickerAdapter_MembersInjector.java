/*
 * Gives a VehiclePickerAdapter its ImageService. create wraps the provider in a new injector, and
 * injectMembers rejects a null adapter, then resolves the provider once per call and stores the
 * result in the adapter's imageService field.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.util.ImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehiclePickerAdapter_MembersInjector
    implements MembersInjector<VehiclePickerAdapter> {
  private final Provider<ImageService> imageService;

  public VehiclePickerAdapter_MembersInjector(Provider<ImageService> imageService) {
    this.imageService = imageService;
  }

  public static MembersInjector<VehiclePickerAdapter> create(
      Provider<ImageService> imageService) {
    return new VehiclePickerAdapter_MembersInjector(imageService);
  }

  @Override
  public void injectMembers(VehiclePickerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageService = imageService.get();
  }
}
