/*
 * Sets the certificate pinner of a MmaWebViewClient from a provider. This happens either through
 * an injector instance built by the constructor or by create, or through the static
 * injectCertificatePinner helper, which needs no injector instance.
 */
package com.ixtatia.mm.android.view.webview;

import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MmaWebViewClient_MembersInjector implements MembersInjector<MmaWebViewClient> {
  private final Provider<OscarWebviewCertificatePinner> certificatePinnerProvider;

  public MmaWebViewClient_MembersInjector(Provider<OscarWebviewCertificatePinner> certificatePinnerProvider) {
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  public static MembersInjector<MmaWebViewClient> create(
      Provider<OscarWebviewCertificatePinner> certificatePinnerProvider) {
    return new MmaWebViewClient_MembersInjector(certificatePinnerProvider);
  }

  @Override
  public void injectMembers(MmaWebViewClient instance) {
    // A null client fails here with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.certificatePinner = certificatePinnerProvider.get();
  }

  /**
   * This helper has no null check of its own. For a null client the provider is called first, and
   * the NullPointerException comes when the field is written.
   */
  public static void injectCertificatePinner(MmaWebViewClient instance,
      Provider<OscarWebviewCertificatePinner> certificatePinnerProvider) {
    instance.certificatePinner = certificatePinnerProvider.get();
  }
}
