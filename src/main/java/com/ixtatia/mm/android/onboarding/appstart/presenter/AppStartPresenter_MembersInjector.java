/*
 * Fills the nine injected fields of an AppStartPresenter from providers given to the constructor
 * or to create. Each injectMembers call takes one value from every provider at that moment and
 * writes it straight into the presenter's package-visible fields, in a fixed order that starts
 * with appPreferences. A null presenter is rejected before any provider is used.
 */
package com.ixtatia.mm.android.onboarding.appstart.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.scottyab.rootbeer.RootBeer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStartPresenter_MembersInjector implements MembersInjector<AppStartPresenter> {
  /**
   * One provider per injected presenter field; appPreferences is listed first and is also assigned
   * first.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RootBeer> rootBeerProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  private final Provider<SundownRepository> sundownRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  private final Provider<CertificatePinningService> certificatePinningServiceProvider;

  private final Provider<TermsOfUseUtil> termsOfUseUtilProvider;

  /**
   * Only keeps the providers; nothing is resolved until injectMembers runs.
   */
  public AppStartPresenter_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RootBeer> rootBeerProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<SundownRepository> sundownRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.rootBeerProvider = rootBeerProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    this.sundownRepositoryProvider = sundownRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
    this.certificatePinningServiceProvider = certificatePinningServiceProvider;
    this.termsOfUseUtilProvider = termsOfUseUtilProvider;
  }

  /**
   * Forwards its nine providers unchanged, and in the same order, to the constructor.
   */
  public static MembersInjector<AppStartPresenter> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RootBeer> rootBeerProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider,
      Provider<SundownRepository> sundownRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider,
      Provider<CertificatePinningService> certificatePinningServiceProvider,
      Provider<TermsOfUseUtil> termsOfUseUtilProvider) {
    return new AppStartPresenter_MembersInjector(appPreferencesProvider, rootBeerProvider, deviceHelperProvider, gatewayRepositoryProvider, sundownRepositoryProvider, oAuthServiceProvider, retrofitClientFactoryProvider, certificatePinningServiceProvider, termsOfUseUtilProvider);
  }

  @Override
  public void injectMembers(AppStartPresenter instance) {
    // Rejecting null first means no provider's get() runs for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is set from get() at this call, so a presenter injected twice receives whatever
    // each provider returns the second time.
    instance.appPreferences = appPreferencesProvider.get();
    instance.rootBeer = rootBeerProvider.get();
    instance.deviceHelper = deviceHelperProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
    instance.sundownRepository = sundownRepositoryProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
    instance.certificatePinningService = certificatePinningServiceProvider.get();
    // termsOfUseUtil and appPreferences are read without null checks by checkRootStatus,
    // startSplashFlow and navigateIfReady, so injection has to finish before any of these runs.
    instance.termsOfUseUtil = termsOfUseUtilProvider.get();
  }
}
