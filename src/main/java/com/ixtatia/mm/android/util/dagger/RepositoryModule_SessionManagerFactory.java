/*
 * Supplies a SessionManager to Dagger from five providers: a CompositeDataStore, AppPreferences, a
 * RepositoryManager, a CurrentRoutingRequest and an OAuthService. Construction, directly or
 * through create, only stores them. Each get resolves all five in parameter order and passes them
 * to RepositoryModule.provideSessionManager. Because one input is a RepositoryManager provider,
 * building a session manager first obtains a repository manager from whatever that provider does.
 * A null result is rejected.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RepositoryManager;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_SessionManagerFactory implements Factory<SessionManager> {
  private final RepositoryModule module;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Queried on every get. Whether it yields a shared or a fresh RepositoryManager depends on the
   * provider passed in, not on this class.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<CurrentRoutingRequest> currentRoutingRequestProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  public RepositoryModule_SessionManagerFactory(RepositoryModule module,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<CurrentRoutingRequest> currentRoutingRequestProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    this.module = module;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.currentRoutingRequestProvider = currentRoutingRequestProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override
  public SessionManager get() {
    // Left-to-right evaluation means the data store is requested before the repository manager and
    // the OAuth service last. A throwing provider stops the later ones, and then no session
    // manager is built.
    SessionManager provided = module.provideSessionManager(compositeDataStoreProvider.get(), appPreferencesProvider.get(), repositoryManagerProvider.get(), currentRoutingRequestProvider.get(), oAuthServiceProvider.get());
    // A null from provideSessionManager becomes an immediate NullPointerException, so injected
    // code never sees a null session manager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SessionManager> create(RepositoryModule module,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<CurrentRoutingRequest> currentRoutingRequestProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    return new RepositoryModule_SessionManagerFactory(module, compositeDataStoreProvider, appPreferencesProvider, repositoryManagerProvider, currentRoutingRequestProvider, oAuthServiceProvider);
  }
}
