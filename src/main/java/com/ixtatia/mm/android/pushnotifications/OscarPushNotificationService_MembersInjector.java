/*
 * Dagger members injector for OscarPushNotificationService. It stores a provider for the push
 * handler and one for the push registration, and injectMembers copies a fresh value from each into
 * the service. The service requests injection in onCreate, which Android runs before Firebase can
 * call onTokenRefresh.
 */
package com.ixtatia.mm.android.pushnotifications;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies one value from each provider into the service's @Inject fields.
 */
public final class OscarPushNotificationService_MembersInjector implements MembersInjector<OscarPushNotificationService> {
  private final Provider<OscarPushHandler> pushHandlerProvider;
  private final Provider<PushRegistration> pushRegistrationProvider;

  public OscarPushNotificationService_MembersInjector(
      Provider<OscarPushHandler> pushHandlerProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    this.pushHandlerProvider = pushHandlerProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
  }

  public static MembersInjector<OscarPushNotificationService> create(
      Provider<OscarPushHandler> pushHandlerProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    return new OscarPushNotificationService_MembersInjector(
        pushHandlerProvider,
        pushRegistrationProvider);
  }

  @Override
  public void injectMembers(OscarPushNotificationService instance) {
    // A null service fails before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushHandler = pushHandlerProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
  }
}
