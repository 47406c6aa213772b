/*
 * Implements Dagger's MembersInjector for SSOWebViewClient. It holds one Provider per injected
 * dependency. On injectMembers it asks each provider for a value and writes it into the client's
 * package-visible field. The certificate pinner is set through the MmaWebViewClient injector,
 * because that field is assigned there rather than in this class.
 */
package com.ixtatia.mm.android.sso;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.view.webview.MmaWebViewClient_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSOWebViewClient_MembersInjector implements MembersInjector<SSOWebViewClient> {
  private final Provider<OscarWebviewCertificatePinner> pinnerProvider;
  private final Provider<OAuthService> authServiceProvider;
  private final Provider<OscarToast> toastProvider;
  private final Provider<WebViewStackPinningSteward> stewardProvider;
  private final Provider<UiOscarErrorActionBuilder> errorBuilderProvider;

  public SSOWebViewClient_MembersInjector(Provider<OscarWebviewCertificatePinner> pinnerProvider, Provider<OAuthService> authServiceProvider, Provider<OscarToast> toastProvider, Provider<WebViewStackPinningSteward> stewardProvider, Provider<UiOscarErrorActionBuilder> errorBuilderProvider) {
    this.pinnerProvider = pinnerProvider;
    this.authServiceProvider = authServiceProvider;
    this.toastProvider = toastProvider;
    this.stewardProvider = stewardProvider;
    this.errorBuilderProvider = errorBuilderProvider;
  }

  /**
   * Static factory that forwards the same five providers to the constructor.
   */
  public static MembersInjector<SSOWebViewClient> create(Provider<OscarWebviewCertificatePinner> pinnerProvider, Provider<OAuthService> authServiceProvider, Provider<OscarToast> toastProvider, Provider<WebViewStackPinningSteward> stewardProvider, Provider<UiOscarErrorActionBuilder> errorBuilderProvider) {
    return new SSOWebViewClient_MembersInjector(pinnerProvider, authServiceProvider, toastProvider, stewardProvider, errorBuilderProvider);
  }

  @Override
  public void injectMembers(SSOWebViewClient instance) {
    // A null client fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass field is set first, then this class's four fields. get() is called on every
    // injection, so whether instances are shared depends on the providers.
    MmaWebViewClient_MembersInjector.injectCertificatePinner(instance, pinnerProvider);
    instance.authService = authServiceProvider.get();
    instance.toast = toastProvider.get();
    instance.pinningSteward = stewardProvider.get();
    instance.errorActionBuilder = errorBuilderProvider.get();
  }
}
