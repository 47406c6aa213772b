/*
 * Assembles the webview certificate pinner from two upstream providers. The constructor or create
 * stores the module together with the RetrofitClientFactory and CertificatePinningService
 * providers. get() then resolves both and passes them to the module in that argument order.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;
import com.ixtatia.mm.android.util.CertificatePinningService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the webview certificate pinner from the module's provideOscarWebviewCertificatePinner method,
 * combining a RetrofitClientFactory and a CertificatePinningService.
 */
public final class OscarModule_OscarCertificatePinnerFactory
    implements Factory<OscarWebviewCertificatePinner> {
  private final OscarModule module;

  /**
   * Resolved only when get() runs, so constructing this factory does not force a
   * RetrofitClientFactory into existence.
   */
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  /**
   * Also resolved per get(), after the RetrofitClientFactory provider, because Java evaluates
   * method arguments left to right.
   */
  private final Provider<CertificatePinningService> certificatePinningServiceProvider;

  public OscarModule_OscarCertificatePinnerFactory(
      OscarModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider) {
    this.module = module;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.certificatePinningServiceProvider = certificatePinningServiceProvider;
  }

  @Override
  public OscarWebviewCertificatePinner get() {
    // A null pinner from the module throws NullPointerException here, so consumers never receive
    // null.
    return Preconditions.checkNotNull(
        module.provideOscarWebviewCertificatePinner(
            retrofitClientFactoryProvider.get(), certificatePinningServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same three arguments in the same order.
   */
  public static Factory<OscarWebviewCertificatePinner> create(
      OscarModule module,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider) {
    return new OscarModule_OscarCertificatePinnerFactory(
        module, retrofitClientFactoryProvider, certificatePinningServiceProvider);
  }
}
