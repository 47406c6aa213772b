/*
 * Fills ConnectivityChangeReceiver's single connectivityChecker field from its provider when
 * injectMembers runs. The constructor and create only keep the provider.
 */
package com.ixtatia.mm.android.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityChangeReceiver_MembersInjector implements MembersInjector<ConnectivityChangeReceiver> {
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ConnectivityChangeReceiver_MembersInjector(Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static MembersInjector<ConnectivityChangeReceiver> create(
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ConnectivityChangeReceiver_MembersInjector(connectivityCheckerProvider);
  }

  @Override
  public void injectMembers(ConnectivityChangeReceiver instance) {
    // A null instance is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection. A receiver that was never injected keeps a null checker, which
    // its onReceive checks for.
    instance.connectivityChecker = connectivityCheckerProvider.get();
  }
}
