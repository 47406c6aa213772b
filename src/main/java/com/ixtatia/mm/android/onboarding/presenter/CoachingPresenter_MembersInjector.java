/*
 * Dagger members injector that fills CoachingPresenter.retrofitClientFactory from a provider.
 * create is a static factory around the constructor. injectMembers rejects a null presenter with
 * NullPointerException before touching the provider. It then asks the provider for a
 * RetrofitClientFactory on every call, so whether presenters share one instance depends on the
 * provider.
 */
package com.ixtatia.mm.android.onboarding.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoachingPresenter_MembersInjector implements MembersInjector<CoachingPresenter> {
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public CoachingPresenter_MembersInjector(
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  public static MembersInjector<CoachingPresenter> create(
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new CoachingPresenter_MembersInjector(retrofitClientFactoryProvider);
  }

  @Override
  public void injectMembers(CoachingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
  }
}
