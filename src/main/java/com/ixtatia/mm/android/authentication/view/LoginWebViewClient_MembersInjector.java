/*
 * Injects LoginWebViewClient's single dependency, the certificate pinner used for its pin checks.
 * The provider is stored at construction, either directly or through create. injectMembers rejects
 * a null instance with a NullPointerException and then hands the provider to the inherited
 * MmaWebViewClient_MembersInjector helper.
 */
package com.ixtatia.mm.android.authentication.view;

import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;
import com.ixtatia.mm.android.view.webview.MmaWebViewClient_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWebViewClient_MembersInjector implements MembersInjector<LoginWebViewClient> {
  private final Provider<OscarWebviewCertificatePinner> certificatePinnerProvider;

  public LoginWebViewClient_MembersInjector(
      Provider<OscarWebviewCertificatePinner> certificatePinnerProvider) {
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  public static MembersInjector<LoginWebViewClient> create(
      Provider<OscarWebviewCertificatePinner> certificatePinnerProvider) {
    return new LoginWebViewClient_MembersInjector(certificatePinnerProvider);
  }

  @Override
  public void injectMembers(LoginWebViewClient instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MmaWebViewClient_MembersInjector.injectCertificatePinner(instance, certificatePinnerProvider);
  }
}
