/*
 * Supplies a StaleDataMonitor from a CompositeDataStore, a Timer source and AppPreferences through
 * RepositoryModule.provideStaleDataMonitor. Unlike the other two inputs, the Timer provider is
 * passed on unresolved, so this factory itself never requests a Timer. When and how often one is
 * obtained is decided inside the module method. A null result is rejected.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.internal.Factory;

import java.util.Timer;

import javax.inject.Provider;

public final class RepositoryModule_StaleDataMonitorFactory implements Factory<StaleDataMonitor> {
  private final RepositoryModule module;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  /**
   * Stored and passed on as is; neither the constructor nor get calls its get method.
   */
  private final Provider<Timer> timerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_StaleDataMonitorFactory(RepositoryModule module,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<Timer> timerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.timerProvider = timerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Only the data store and preferences providers are queried here, data store first. A failure in
   * either one stops the call before the module method runs.
   */
  @Override
  public StaleDataMonitor get() {
    // The timer is handed over as a provider, not as an instance
    StaleDataMonitor provided = module.provideStaleDataMonitor(compositeDataStoreProvider.get(), timerProvider, appPreferencesProvider.get());
    // A null from provideStaleDataMonitor is reported at once as a NullPointerException instead of
    // being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StaleDataMonitor> create(RepositoryModule module,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<Timer> timerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_StaleDataMonitorFactory(module, compositeDataStoreProvider, timerProvider, appPreferencesProvider);
  }
}
