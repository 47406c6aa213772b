/*
 * Supplies Send2CarRouter to Dagger. Every get() asks all four providers and passes the results to
 * the constructor, so each call builds a new router from whatever instances the providers give at
 * that moment.
 */
package com.ixtatia.mm.android.companion;

import com.ixtatia.mm.android.location.SendToCarRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new Send2CarRouter from the four providers.
 */
public final class Send2CarRouter_Factory implements Factory<Send2CarRouter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Companion> companionProvider;

  private final Provider<OscarToast> toastProvider;

  private final Provider<SendToCarRepository> sendToCarRepositoryProvider;

  public Send2CarRouter_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<Companion> companionProvider, Provider<OscarToast> toastProvider,
      Provider<SendToCarRepository> sendToCarRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.companionProvider = companionProvider;
    this.toastProvider = toastProvider;
    this.sendToCarRepositoryProvider = sendToCarRepositoryProvider;
  }

  @Override
  public Send2CarRouter get() {
    // The arguments must follow the constructor's order: preferences, companion, toast,
    // repository.
    return new Send2CarRouter(appPreferencesProvider.get(), companionProvider.get(), toastProvider.get(),
        sendToCarRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor but returns the factory typed as Factory.
   */
  public static Factory<Send2CarRouter> create(Provider<AppPreferences> appPreferencesProvider,
      Provider<Companion> companionProvider, Provider<OscarToast> toastProvider,
      Provider<SendToCarRepository> sendToCarRepositoryProvider) {
    return new Send2CarRouter_Factory(appPreferencesProvider, companionProvider, toastProvider,
        sendToCarRepositoryProvider);
  }
}
