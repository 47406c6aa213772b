/*
 * Builds a ConnectivityChangeReceiverUtil from three dependencies. On each get() it pulls
 * AppPreferences, FeatureStatusRepository and ConnectivityChangeReceiver from their providers and
 * passes them to OscarModule's provideConnectivityChangeReceiverUtil. The factory holds the
 * providers rather than their values, so each get() resolves them again.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ConnectivityChangeReceiver;
import com.ixtatia.mm.android.util.ConnectivityChangeReceiverUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_ConnectivityChangeReceiverUtilFactory
    implements Factory<ConnectivityChangeReceiverUtil> {
  private OscarModule module;
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<FeatureStatusRepository> featureStatusRepositoryProvider;
  private Provider<ConnectivityChangeReceiver> connectivityChangeReceiverProvider;

  public OscarModule_ConnectivityChangeReceiverUtilFactory(
      OscarModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider,
      Provider<ConnectivityChangeReceiver> connectivityChangeReceiverProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
    this.connectivityChangeReceiverProvider = connectivityChangeReceiverProvider;
  }

  @Override
  public ConnectivityChangeReceiverUtil get() {
    // Arguments are evaluated left to right, so the preferences provider is queried first. An
    // exception from any provider stops the call before the module method runs. A null result
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideConnectivityChangeReceiverUtil(
            appPreferencesProvider.get(),
            featureStatusRepositoryProvider.get(),
            connectivityChangeReceiverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
