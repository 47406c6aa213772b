/*
 * Builds RecentlySentAddresses from three graph dependencies: AppPreferences, a Jackson
 * ObjectMapper and a CurrentTimeProvider. All three are resolved inside get() and passed to the
 * module's provideRecentlySentAddresses in that order. The constructor and create take the same
 * providers in the same sequence, so callers must match that order when wiring.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.location.RecentlySentAddresses;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_RecentlySentAddressesFactory implements Factory<RecentlySentAddresses> {
  private final OscarModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Named without the usual Provider suffix, but it is still a Provider and is unwrapped with
   * get() like the other two.
   */
  private final Provider<CurrentTimeProvider> currentTimeProvider;

  public OscarModule_RecentlySentAddressesFactory(
      OscarModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<CurrentTimeProvider> currentTimeProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public RecentlySentAddresses get() {
    // Each provider's get() runs left to right before the module call, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRecentlySentAddresses(
            appPreferencesProvider.get(),
            objectMapperProvider.get(),
            currentTimeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentlySentAddresses> create(
      OscarModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<CurrentTimeProvider> currentTimeProvider) {
    return new OscarModule_RecentlySentAddressesFactory(
        module, appPreferencesProvider, objectMapperProvider, currentTimeProvider);
  }
}
