/*
 * Supplies InboxRepository instances to Dagger: get() takes a RetrofitClientFactory from its
 * provider, passes it to RepositoryModule.provideInboxRepository and returns the result only if it
 * is not null. The module and provider are set once in the constructor and stay fixed.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_InboxRepositoryFactory
    implements Factory<InboxRepository> {
  private final RepositoryModule module;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public RepositoryModule_InboxRepositoryFactory(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public InboxRepository get() {
    // A null from the module method throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideInboxRepository(retrofitClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InboxRepository> create(
      RepositoryModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new RepositoryModule_InboxRepositoryFactory(module, retrofitClientFactoryProvider);
  }
}
