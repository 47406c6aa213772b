/*
 * Supplies OAuthRepository instances to Dagger by passing a Jackson ObjectMapper, taken from its
 * provider at get() time, to RepositoryModule.provideOAuthRepository. Unlike most factories here
 * it needs no RetrofitClientFactory, only the mapper.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_OAuthRepositoryFactory
    implements Factory<OAuthRepository> {
  private final RepositoryModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public RepositoryModule_OAuthRepositoryFactory(
      RepositoryModule module, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public OAuthRepository get() {
    // The module method runs on each call, and a null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideOAuthRepository(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OAuthRepository> create(
      RepositoryModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new RepositoryModule_OAuthRepositoryFactory(module, objectMapperProvider);
  }
}
