/*
 * Dagger members injector that sets SplashFragment.mainHandler from a Handler provider. create
 * wraps the provider in a new injector. injectMembers rejects a null fragment with a
 * NullPointerException, then asks the provider for a Handler on each call.
 */
package com.ixtatia.mm.android.onboarding.appstart.view;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<Handler> handlerProvider;

  public SplashFragment_MembersInjector(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<Handler> handlerProvider) {
    return new SplashFragment_MembersInjector(handlerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainHandler = handlerProvider.get();
  }
}
