/*
 * Builds a VhaCommandStateRepository through its RetrofitClientFactory constructor, so injected
 * repositories read command states from the vehicle service client rather than from an executor.
 */
package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.RetrofitClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VhaCommandStateRepository_Factory implements Factory<VhaCommandStateRepository> {
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public VhaCommandStateRepository_Factory(Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  @Override
  public VhaCommandStateRepository get() {
    // A new repository is built on every get call.
    return new VhaCommandStateRepository(retrofitClientFactoryProvider.get());
  }

  public static Factory<VhaCommandStateRepository> create(Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new VhaCommandStateRepository_Factory(retrofitClientFactoryProvider);
  }
}
