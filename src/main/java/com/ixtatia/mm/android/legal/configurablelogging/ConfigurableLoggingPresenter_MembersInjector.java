/*
 * Sets the logging presenter's dataStore field from its provider whenever injectMembers is called.
 */
package com.ixtatia.mm.android.legal.configurablelogging;

import com.ixtatia.mm.android.user.CompositeDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurableLoggingPresenter_MembersInjector implements MembersInjector<ConfigurableLoggingPresenter> {
  private final Provider<CompositeDataStore> dataStoreProvider;

  public ConfigurableLoggingPresenter_MembersInjector(Provider<CompositeDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ConfigurableLoggingPresenter> create(Provider<CompositeDataStore> dataStoreProvider) {
    return new ConfigurableLoggingPresenter_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ConfigurableLoggingPresenter instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // loadCurrentUser dereferences dataStore, so injection has to happen before it is called.
    instance.dataStore = dataStoreProvider.get();
  }
}
