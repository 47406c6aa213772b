/*
 * Builds AppPreferences for Dagger by collecting a time provider, a message digest and a random
 * source from their providers and passing them to provideAppPreferences.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.RandomProvider;

import dagger.internal.Factory;

import java.security.MessageDigest;

import javax.inject.Provider;

public final class OscarModule_AppPreferencesFactory implements Factory<AppPreferences> {
  private final OscarModule module;

  private final Provider<CurrentTimeProvider> currentTimeProvider;

  private final Provider<MessageDigest> messageDigestProvider;

  private final Provider<RandomProvider> randomProvider;

  /**
   * Providers are stored rather than values, so none of the three dependencies is fetched until
   * get() is called.
   */
  public OscarModule_AppPreferencesFactory(OscarModule module, Provider<CurrentTimeProvider> currentTimeProvider, Provider<MessageDigest> messageDigestProvider, Provider<RandomProvider> randomProvider) {
    this.module = module;
    this.currentTimeProvider = currentTimeProvider;
    this.messageDigestProvider = messageDigestProvider;
    this.randomProvider = randomProvider;
  }

  @Override
  public AppPreferences get() {
    // Fetches the time provider, the digest and the random source in that order, then builds a new
    // AppPreferences; the factory keeps no instance between calls.
    AppPreferences provided = module.provideAppPreferences(currentTimeProvider.get(), messageDigestProvider.get(), randomProvider.get());
    // Rejects a null result because the module method is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppPreferences> create(OscarModule module, Provider<CurrentTimeProvider> currentTimeProvider, Provider<MessageDigest> messageDigestProvider, Provider<RandomProvider> randomProvider) {
    return new OscarModule_AppPreferencesFactory(module, currentTimeProvider, messageDigestProvider, randomProvider);
  }
}
