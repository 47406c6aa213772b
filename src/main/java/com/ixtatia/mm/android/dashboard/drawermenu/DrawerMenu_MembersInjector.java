/*
 * Dagger members injector that fills DrawerMenu's imageService field from a Provider.
 */
package com.ixtatia.mm.android.dashboard.drawermenu;

import com.ixtatia.mm.android.util.ImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerMenu_MembersInjector implements MembersInjector<DrawerMenu> {
  private final Provider<ImageService> imageServiceProvider;

  public DrawerMenu_MembersInjector(Provider<ImageService> imageServiceProvider) { 
    this.imageServiceProvider = imageServiceProvider;
  }

  public static MembersInjector<DrawerMenu> create(Provider<ImageService> imageServiceProvider) {
    return new DrawerMenu_MembersInjector(imageServiceProvider);
  }

  @Override
  public void injectMembers(DrawerMenu instance) {
    // A null instance fails fast with a message instead of a bare field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether it returns a shared instance depends on how
    // ImageService is bound.
    instance.imageService = imageServiceProvider.get();
  }
}
