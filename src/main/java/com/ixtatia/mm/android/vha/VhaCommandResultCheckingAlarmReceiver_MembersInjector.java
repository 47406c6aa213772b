/*
 * Dagger members injector for VhaCommandResultCheckingAlarmReceiver. It keeps four providers and,
 * when injectMembers is called, resolves each one and writes the value straight into the
 * receiver's fields: current time provider, controller, notification sender and command state
 * repository. create only forwards to the constructor.
 */
package com.ixtatia.mm.android.vha;

import com.ixtatia.mm.android.pushnotifications.Notifications;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.vha.data.VhaCommandStateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VhaCommandResultCheckingAlarmReceiver_MembersInjector
    implements MembersInjector<VhaCommandResultCheckingAlarmReceiver> {
  private final Provider<CurrentTimeProvider> currentTimeProvider;

  private final Provider<VhaCommandResultCheckingAlarmReceiver.Controller> controllerProvider;

  /**
   * Supplies Notifications; the receiver field it fills is named notificationSender.
   */
  private final Provider<Notifications> notificationSenderProvider;

  private final Provider<VhaCommandStateRepository> vhaCommandStateRepositoryProvider;

  /**
   * Stores the providers as given; none is checked for null.
   */
  public VhaCommandResultCheckingAlarmReceiver_MembersInjector(
      Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<VhaCommandResultCheckingAlarmReceiver.Controller> controllerProvider,
      Provider<Notifications> notificationSenderProvider,
      Provider<VhaCommandStateRepository> vhaCommandStateRepositoryProvider) {
    this.currentTimeProvider = currentTimeProvider;
    this.controllerProvider = controllerProvider;
    this.notificationSenderProvider = notificationSenderProvider;
    this.vhaCommandStateRepositoryProvider = vhaCommandStateRepositoryProvider;
  }

  public static MembersInjector<VhaCommandResultCheckingAlarmReceiver> create(
      Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<VhaCommandResultCheckingAlarmReceiver.Controller> controllerProvider,
      Provider<Notifications> notificationSenderProvider,
      Provider<VhaCommandStateRepository> vhaCommandStateRepositoryProvider) {
    return new VhaCommandResultCheckingAlarmReceiver_MembersInjector(currentTimeProvider, controllerProvider,
        notificationSenderProvider, vhaCommandStateRepositoryProvider);
  }

  @Override
  public void injectMembers(VhaCommandResultCheckingAlarmReceiver instance) {
    // Fails with an explicit message before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call resolves all four providers again, so a receiver injected twice gets whatever the
    // bindings return on the second call.
    instance.currentTimeProvider = currentTimeProvider.get();
    instance.controller = controllerProvider.get();
    instance.notificationSender = notificationSenderProvider.get();
    instance.vhaCommandStateRepository = vhaCommandStateRepositoryProvider.get();
  }
}
