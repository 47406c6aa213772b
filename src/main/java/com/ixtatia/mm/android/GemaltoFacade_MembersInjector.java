package com.ixtatia.mm.android;

import com.ixtatia.mm.android.pushnotifications.NotificationSender;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GemaltoFacade_MembersInjector implements MembersInjector<GemaltoFacade> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<NotificationSender> notificationSenderProvider;
  private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

  public GemaltoFacade_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<NotificationSender> notificationSenderProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.notificationSenderProvider = notificationSenderProvider;
    this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
  }

  public static MembersInjector<GemaltoFacade> create(Provider<AppPreferences> appPreferencesProvider,
      Provider<NotificationSender> notificationSenderProvider,
      Provider<RetrofitClientFactory> retrofitClientFactoryProvider) {
    return new GemaltoFacade_MembersInjector(appPreferencesProvider, notificationSenderProvider,
        retrofitClientFactoryProvider);
  }

  @Override
  public void injectMembers(GemaltoFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
    instance.notificationSender = notificationSenderProvider.get();
    instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
  }
}
