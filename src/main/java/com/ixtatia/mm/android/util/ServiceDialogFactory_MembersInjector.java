/*
 * Dagger members injector for ServiceDialogFactory. It holds one provider for each of the four
 * @Inject fields. When injectMembers runs, each provider is asked once and the field is set, in
 * declaration order. ServiceDialogFactory reaches this code through the app component's
 * inject(this) call in its constructor. Calling injectMembers again asks each provider again and
 * replaces the fields.
 */
package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceDialogFactory_MembersInjector implements MembersInjector<ServiceDialogFactory> {
  /**
   * This field alone lacks the Provider suffix, but like the others it holds a provider rather
   * than the LinkoutUrlProvider itself.
   */
  private final Provider<LinkoutUrlProvider> linkoutUrlProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider;

  public ServiceDialogFactory_MembersInjector(Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider) {
    this.linkoutUrlProvider = linkoutUrlProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.networkFailureToastHandlerProvider = networkFailureToastHandlerProvider;
  }

  public static MembersInjector<ServiceDialogFactory> create(Provider<LinkoutUrlProvider> linkoutUrlProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<NetworkFailureToastHandler> networkFailureToastHandlerProvider) {
    return new ServiceDialogFactory_MembersInjector(linkoutUrlProvider, appPreferencesProvider, urlUtilsProvider,
        networkFailureToastHandlerProvider);
  }

  @Override
  public void injectMembers(ServiceDialogFactory instance) {
    // A null instance fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so later changes to the bindings don't reach an already
    // injected factory.
    instance.linkoutUrlProvider = linkoutUrlProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.urlUtils = urlUtilsProvider.get();
    instance.networkFailureToastHandler = networkFailureToastHandlerProvider.get();
  }
}
