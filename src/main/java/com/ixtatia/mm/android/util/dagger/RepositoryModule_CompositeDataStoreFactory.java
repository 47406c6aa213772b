/*
 * Supplies CompositeDataStore instances to Dagger by calling
 * RepositoryModule.provideCompositeDataStore, which takes no dependencies, so the module is the
 * only state held.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_CompositeDataStoreFactory
        implements Factory<CompositeDataStore> {
    private final RepositoryModule module;

    public RepositoryModule_CompositeDataStoreFactory(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public CompositeDataStore get() {
        // Each call invokes the module method again, and a null return throws NullPointerException
        // with this message instead of being injected.
        return Preconditions.checkNotNull(
                module.provideCompositeDataStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CompositeDataStore> create(RepositoryModule module) {
        return new RepositoryModule_CompositeDataStoreFactory(module);
    }
}
