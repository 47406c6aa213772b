/*
 * Supplies a CompositeDataStore by resolving a DataAccessSessionProvider from the stored provider
 * and passing it to OscarModule.provideLegacyCompositeDataStore. The dependency is fetched inside
 * get() rather than in the constructor, so no DataAccessSessionProvider is requested until a store
 * is first asked for.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.data.DataAccessSessionProvider;
import com.ixtatia.mm.android.model.CompositeDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_LegacyCompositeDataStoreFactory implements Factory<CompositeDataStore> {
  private final OscarModule module;

  private final Provider<DataAccessSessionProvider> dataAccessSessionProviderProvider;

  public OscarModule_LegacyCompositeDataStoreFactory(OscarModule module, Provider<DataAccessSessionProvider> dataAccessSessionProviderProvider) {
    this.module = module;
    this.dataAccessSessionProviderProvider = dataAccessSessionProviderProvider;
  }

  @Override
  public CompositeDataStore get() {
    // A null store from the module fails here with a NullPointerException rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideLegacyCompositeDataStore(dataAccessSessionProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDataStore> create(OscarModule module, Provider<DataAccessSessionProvider> dataAccessSessionProviderProvider) {
    return new OscarModule_LegacyCompositeDataStoreFactory(module, dataAccessSessionProviderProvider);
  }
}
