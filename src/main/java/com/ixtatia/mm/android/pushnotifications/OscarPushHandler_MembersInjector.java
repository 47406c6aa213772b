/*
 * Dagger members injector for OscarPushHandler. It holds eleven providers, one for each injected
 * field, and injectMembers writes a value from each into a handler that already exists. create and
 * the constructor only store the providers, so no value is fetched until injectMembers runs. Each
 * injectMembers call asks every provider again, so whether two handlers share one
 * NotificationSender or GatewayRepository depends on how that provider is bound, not on this
 * class. The providers are the only state and are final.
 */
package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies one value from each provider into the push handler's @Inject fields, one field per provider.
 */
public final class OscarPushHandler_MembersInjector implements MembersInjector<OscarPushHandler> {
  private final Provider<NotificationSender> notificationSenderProvider;
  private final Provider<OscarToast> oscarToastProvider;
  private final Provider<OAuthService> oAuthServiceProvider;
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;
  private final Provider<LinkoutUrlProvider> linkoutUrlProviderProvider;
  private final Provider<GeocoderServiceMap> geocoderServiceMapProvider;
  private final Provider<LocationService> locationServiceProvider;
  private final Provider<MapsInstallationChecker> mapsInstallationCheckerProvider;
  private final Provider<GatewayRepository> gatewayRepositoryProvider;

  /**
   * Every parameter has a different Provider type argument. Passing two of them in swapped order
   * therefore fails to compile rather than wiring the wrong dependency.
   */
  public OscarPushHandler_MembersInjector(
      Provider<NotificationSender> notificationSenderProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProviderProvider,
      Provider<GeocoderServiceMap> geocoderServiceMapProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MapsInstallationChecker> mapsInstallationCheckerProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    this.notificationSenderProvider = notificationSenderProvider;
    this.oscarToastProvider = oscarToastProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.linkoutUrlProviderProvider = linkoutUrlProviderProvider;
    this.geocoderServiceMapProvider = geocoderServiceMapProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.mapsInstallationCheckerProvider = mapsInstallationCheckerProvider;
    this.gatewayRepositoryProvider = gatewayRepositoryProvider;
  }

  /**
   * Takes the same parameters as the constructor and only adds a MembersInjector-typed result, so
   * callers depend on the interface rather than on this class.
   */
  public static MembersInjector<OscarPushHandler> create(
      Provider<NotificationSender> notificationSenderProvider,
      Provider<OscarToast> oscarToastProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<LinkoutUrlProvider> linkoutUrlProviderProvider,
      Provider<GeocoderServiceMap> geocoderServiceMapProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MapsInstallationChecker> mapsInstallationCheckerProvider,
      Provider<GatewayRepository> gatewayRepositoryProvider) {
    return new OscarPushHandler_MembersInjector(
        notificationSenderProvider,
        oscarToastProvider,
        oAuthServiceProvider,
        newsFeedRepositoryProvider,
        appPreferencesProvider,
        applicationLifecycleHandlerProvider,
        linkoutUrlProviderProvider,
        geocoderServiceMapProvider,
        locationServiceProvider,
        mapsInstallationCheckerProvider,
        gatewayRepositoryProvider);
  }

  /**
   * Assigns the fields directly, which works only because OscarPushHandler declares them
   * non-private in this same package. Making one of them private would break this method at
   * compile time.
   */
  @Override
  public void injectMembers(OscarPushHandler instance) {
    // A null handler fails at once with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in field order. A provider that throws leaves the earlier fields set
    // and the later ones untouched.
    instance.notificationSender = notificationSenderProvider.get();
    instance.oscarToast = oscarToastProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
    instance.newsFeedRepository = newsFeedRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.applicationLifecycleHandler = applicationLifecycleHandlerProvider.get();
    instance.linkoutUrlProvider = linkoutUrlProviderProvider.get();
    instance.geocoderServiceMap = geocoderServiceMapProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.mapsInstallationChecker = mapsInstallationCheckerProvider.get();
    instance.gatewayRepository = gatewayRepositoryProvider.get();
  }
}
