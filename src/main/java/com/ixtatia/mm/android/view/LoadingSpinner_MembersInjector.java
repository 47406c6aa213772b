/*
 * Sets a LoadingSpinner's rotateAnimationProvider field from a Provider kept since construction.
 * get is called once for each injectMembers call, and a null spinner throws NullPointerException
 * before that.
 */
package com.ixtatia.mm.android.view;

import com.ixtatia.mm.android.util.RotateAnimationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingSpinner_MembersInjector implements MembersInjector<LoadingSpinner> {
  private final Provider<RotateAnimationProvider> rotateAnimationProvider;

  public LoadingSpinner_MembersInjector(Provider<RotateAnimationProvider> rotateAnimationProvider) {
    this.rotateAnimationProvider = rotateAnimationProvider;
  }

  public static MembersInjector<LoadingSpinner> create(
      Provider<RotateAnimationProvider> rotateAnimationProvider) {
    return new LoadingSpinner_MembersInjector(rotateAnimationProvider);
  }

  @Override
  public void injectMembers(LoadingSpinner instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites whatever the field already held; the provider decides whether callers share one
    // object.
    instance.rotateAnimationProvider = rotateAnimationProvider.get();
  }
}
