/*
 * Dagger MembersInjector for StatusListScrollAdapter. It keeps a Provider of
 * RotateAnimationProvider, and injectMembers rejects a null adapter with NullPointerException and
 * otherwise writes one value from the provider into the adapter's field.
 */
package com.ixtatia.mm.android.status.adapter;

import com.ixtatia.mm.android.util.RotateAnimationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusListScrollAdapter_MembersInjector implements MembersInjector<StatusListScrollAdapter> {
  private final Provider<RotateAnimationProvider> rotateAnimationProvider;

  public StatusListScrollAdapter_MembersInjector(Provider<RotateAnimationProvider> rotateAnimationProvider) {
    this.rotateAnimationProvider = rotateAnimationProvider;
  }

  public static MembersInjector<StatusListScrollAdapter> create(Provider<RotateAnimationProvider> rotateAnimationProvider) {
    return new StatusListScrollAdapter_MembersInjector(rotateAnimationProvider);
  }

  @Override
  public void injectMembers(StatusListScrollAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target field is package-private, so this class has to stay in the adapter's package to
    // assign it.
    instance.rotateAnimationProvider = rotateAnimationProvider.get();
  }
}
