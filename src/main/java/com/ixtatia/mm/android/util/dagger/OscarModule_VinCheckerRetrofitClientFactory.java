/*
 * Supplies VinCheckerRetrofitClient instances to a Dagger graph by calling
 * OscarModule.provideVinCheckerRetrofitClient, which receives an ObjectMapper taken from the
 * injected provider. The static create method builds this factory from a module and that provider.
 */
package com.ixtatia.mm.android.util.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.onboarding.vincheck.VinCheckerRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_VinCheckerRetrofitClientFactory implements Factory<VinCheckerRetrofitClient> {
  private final OscarModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public OscarModule_VinCheckerRetrofitClientFactory(OscarModule module, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public VinCheckerRetrofitClient get() {
    // Each get call runs the module method again with a freshly resolved ObjectMapper, since
    // nothing is cached here. A null result makes checkNotNull throw a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideVinCheckerRetrofitClient(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VinCheckerRetrofitClient> create(OscarModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new OscarModule_VinCheckerRetrofitClientFactory(module, objectMapperProvider);
  }
}
