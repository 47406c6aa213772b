package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class OscarPushReceiverService_MembersInjector implements MembersInjector<OscarPushReceiverService> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<OscarPushHandler> pushHandlerProvider;

  public OscarPushReceiverService_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<OscarPushHandler> pushHandlerProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert pushHandlerProvider != null;
    this.pushHandlerProvider = pushHandlerProvider;
  }

  public static MembersInjector<OscarPushReceiverService> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<OscarPushHandler> pushHandlerProvider) {
    return new OscarPushReceiverService_MembersInjector(trackerProvider, pushHandlerProvider);
  }

  @Override
  public void injectMembers(OscarPushReceiverService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();
    instance.pushHandler = pushHandlerProvider.get();
  }

}
