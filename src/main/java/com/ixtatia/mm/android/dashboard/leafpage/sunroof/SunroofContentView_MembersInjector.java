/*
 * Dagger members injector that fills SunroofContentView's imageService field from a Provider, the
 * same way DrawerMenu's injector does. An injector is built through create, and injectMembers
 * writes the field on each call.
 */
package com.ixtatia.mm.android.dashboard.leafpage.sunroof;

import com.ixtatia.mm.android.util.ImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SunroofContentView_MembersInjector implements MembersInjector<SunroofContentView> {
  private final Provider<ImageService> imageServiceProvider;

  public SunroofContentView_MembersInjector(Provider<ImageService> imageServiceProvider) { 
    this.imageServiceProvider = imageServiceProvider;
  }

  public static MembersInjector<SunroofContentView> create(Provider<ImageService> imageServiceProvider) {
    return new SunroofContentView_MembersInjector(imageServiceProvider);
  }

  @Override
  public void injectMembers(SunroofContentView instance) {
    // A null instance is rejected with an explicit NullPointerException before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each injection; its binding decides whether instances are
    // shared.
    instance.imageService = imageServiceProvider.get();
  }
}
