/*
 * Builds WebViewStackPinningSteward by fetching an OscarWebviewCertificatePinner from its provider
 * and handing it to the module's provideWebViewStackPinningSteward. That pinner type is the
 * product of the OscarCertificatePinner factory, so when the two are wired together this factory
 * sits one step after it in the dependency chain.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;
import com.ixtatia.mm.android.sso.WebViewStackPinningSteward;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_ProvideWebViewStackPinningStewardFactory
    implements Factory<WebViewStackPinningSteward> {
  private final OscarModule module;

  /**
   * Queried only inside get(), so the pinner is not built until a steward is requested.
   */
  private final Provider<OscarWebviewCertificatePinner> certificatePinnerProvider;

  public OscarModule_ProvideWebViewStackPinningStewardFactory(
      OscarModule module, Provider<OscarWebviewCertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public WebViewStackPinningSteward get() {
    // A null from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideWebViewStackPinningSteward(certificatePinnerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewStackPinningSteward> create(
      OscarModule module, Provider<OscarWebviewCertificatePinner> certificatePinnerProvider) {
    return new OscarModule_ProvideWebViewStackPinningStewardFactory(
        module, certificatePinnerProvider);
  }
}
