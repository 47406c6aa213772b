/*
 * Dagger factory that builds an ImageLoader from a provided ImageService.
 */
package com.ixtatia.mm.android.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<ImageService> imageServiceProvider;

  public ImageLoader_Factory(Provider<ImageService> imageServiceProvider) {
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public ImageLoader get() {
    // Every get() builds a new ImageLoader and asks the provider again for its ImageService.
    return new ImageLoader(imageServiceProvider.get());
  }

  public static Factory<ImageLoader> create(Provider<ImageService> imageServiceProvider) {
    return new ImageLoader_Factory(imageServiceProvider);
  }
}
