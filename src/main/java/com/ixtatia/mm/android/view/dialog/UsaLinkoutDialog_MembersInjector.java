/*
 * Fills the three injected fields of a UsaLinkoutDialog from providers that are kept since
 * construction. create is a static factory that does nothing beyond calling the constructor.
 * Nothing is resolved until injectMembers asks each provider in turn.
 */
package com.ixtatia.mm.android.view.dialog;

import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.DeviceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsaLinkoutDialog_MembersInjector implements MembersInjector<UsaLinkoutDialog> {
  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<CompositeDataStore> compositeDataStoreProvider;

  private final Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider;

  public UsaLinkoutDialog_MembersInjector(Provider<DeviceHelper> deviceHelperProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {
    this.deviceHelperProvider = deviceHelperProvider;
    this.compositeDataStoreProvider = compositeDataStoreProvider;
    this.errorActionBuilderProvider = errorActionBuilderProvider;
  }

  public static MembersInjector<UsaLinkoutDialog> create(Provider<DeviceHelper> deviceHelperProvider,
      Provider<CompositeDataStore> compositeDataStoreProvider,
      Provider<UiOscarErrorActionBuilder> errorActionBuilderProvider) {
    return new UsaLinkoutDialog_MembersInjector(deviceHelperProvider, compositeDataStoreProvider,
        errorActionBuilderProvider);
  }

  @Override
  public void injectMembers(UsaLinkoutDialog instance) {
    // A null dialog fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each write overwrites whatever the field held with what the provider returns now. If a
    // provider throws, the earlier fields are already set and the later ones are left unchanged.
    instance.deviceHelper = deviceHelperProvider.get();
    instance.compositeDataStore = compositeDataStoreProvider.get();
    instance.errorActionBuilder = errorActionBuilderProvider.get();
  }
}
