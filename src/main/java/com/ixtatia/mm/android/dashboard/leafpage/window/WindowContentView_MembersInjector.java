/*
 * Supplies WindowContentView with its ImageService under Dagger's MembersInjector contract. The
 * static create factory only wraps a Provider. Each injectMembers call rejects a null target with
 * a NullPointerException, then assigns imageServiceProvider.get() to the view's imageService
 * field, so every call asks the provider again.
 */
package com.ixtatia.mm.android.dashboard.leafpage.window;

import com.ixtatia.mm.android.util.ImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowContentView_MembersInjector implements MembersInjector<WindowContentView> {
  private final Provider<ImageService> imageServiceProvider;

  public WindowContentView_MembersInjector(Provider<ImageService> imageServiceProvider) {
    this.imageServiceProvider = imageServiceProvider;
  }

  public static MembersInjector<WindowContentView> create(
      Provider<ImageService> imageServiceProvider) {
    return new WindowContentView_MembersInjector(imageServiceProvider);
  }

  @Override
  public void injectMembers(WindowContentView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageService = imageServiceProvider.get();
  }
}
