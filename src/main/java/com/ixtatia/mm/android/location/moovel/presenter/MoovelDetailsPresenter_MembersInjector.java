/*
 * Implements Dagger's MembersInjector for MoovelDetailsPresenter. It writes a Send2CarHelper from
 * its provider into the presenter's package-visible send2CarHelper field.
 */
package com.ixtatia.mm.android.location.moovel.presenter;

import com.ixtatia.mm.android.location.util.Send2CarHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoovelDetailsPresenter_MembersInjector implements MembersInjector<MoovelDetailsPresenter> {
  private final Provider<Send2CarHelper> send2CarHelperProvider;

  public MoovelDetailsPresenter_MembersInjector(Provider<Send2CarHelper> send2CarHelperProvider) {
    this.send2CarHelperProvider = send2CarHelperProvider;
  }

  public static MembersInjector<MoovelDetailsPresenter> create(
      Provider<Send2CarHelper> send2CarHelperProvider) {
    return new MoovelDetailsPresenter_MembersInjector(send2CarHelperProvider);
  }

  @Override
  public void injectMembers(MoovelDetailsPresenter instance) {
    // A null target is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // updateLocation dereferences this field, so injection must happen before that call.
    instance.send2CarHelper = send2CarHelperProvider.get();
  }
}
