/*
 * Sets the dp-to-px converter of an OscarBanner from a provider. The constructor and the create
 * factory only store the provider, and each injectMembers call reads it once.
 */
package com.ixtatia.mm.android.view.dialog;

import com.ixtatia.mm.android.util.DPtoPXConverter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OscarBanner_MembersInjector implements MembersInjector<OscarBanner> {
  private final Provider<DPtoPXConverter> dPtoPXConverterProvider;

  public OscarBanner_MembersInjector(Provider<DPtoPXConverter> dPtoPXConverterProvider) {
    this.dPtoPXConverterProvider = dPtoPXConverterProvider;
  }

  public static MembersInjector<OscarBanner> create(Provider<DPtoPXConverter> dPtoPXConverterProvider) {
    return new OscarBanner_MembersInjector(dPtoPXConverterProvider);
  }

  @Override
  public void injectMembers(OscarBanner instance) {
    // A null target is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value is written straight into the package-private field. Whether banners share one
    // converter depends on the provider's scope.
    instance.dPtoPXConverter = dPtoPXConverterProvider.get();
  }
}
