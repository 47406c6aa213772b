/*
 * Injects a FeatureNotEnabledBanner's three helper fields, the link-out URL provider, the dp-to-px
 * converter and the URL utilities, each from its own provider. The constructor and the create
 * factory only store the providers. injectMembers reads each provider once per call and writes the
 * package-private fields directly.
 */
package com.ixtatia.mm.android.view.dialog;

import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.UrlUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureNotEnabledBanner_MembersInjector implements MembersInjector<FeatureNotEnabledBanner> {
  private final Provider<LinkoutUrlProvider> linkoutUrlProvider;

  private final Provider<DPtoPXConverter> dPtoPXConverterProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  /**
   * The arguments come in the order link provider, converter, URL utilities, and create passes
   * them on in the same order.
   */
  public FeatureNotEnabledBanner_MembersInjector(Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<DPtoPXConverter> dPtoPXConverterProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.linkoutUrlProvider = linkoutUrlProvider;
    this.dPtoPXConverterProvider = dPtoPXConverterProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  public static MembersInjector<FeatureNotEnabledBanner> create(
      Provider<LinkoutUrlProvider> linkoutUrlProvider, Provider<DPtoPXConverter> dPtoPXConverterProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    return new FeatureNotEnabledBanner_MembersInjector(linkoutUrlProvider, dPtoPXConverterProvider, urlUtilsProvider);
  }

  @Override
  public void injectMembers(FeatureNotEnabledBanner instance) {
    // A null target is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so whether banners share helper instances depends on how
    // each provider is scoped.
    instance.linkoutUrlProvider = linkoutUrlProvider.get();
    instance.dPtoPXConverter = dPtoPXConverterProvider.get();
    instance.urlUtils = urlUtilsProvider.get();
  }
}
