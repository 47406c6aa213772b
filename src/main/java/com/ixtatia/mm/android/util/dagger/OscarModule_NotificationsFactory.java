/*
 * Supplies Notifications by resolving a NotificationSender from its provider and passing it to
 * OscarModule.provideNotifications each time get() is called. The sender is not fetched until a
 * Notifications instance is requested.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.pushnotifications.NotificationSender;
import com.ixtatia.mm.android.pushnotifications.Notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_NotificationsFactory implements Factory<Notifications> {
  private final OscarModule module;

  private final Provider<NotificationSender> notificationSenderProvider;

  public OscarModule_NotificationsFactory(OscarModule module, Provider<NotificationSender> notificationSenderProvider) {
    this.module = module;
    this.notificationSenderProvider = notificationSenderProvider;
  }

  @Override
  public Notifications get() {
    // A null return from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideNotifications(notificationSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Notifications> create(OscarModule module, Provider<NotificationSender> notificationSenderProvider) {
    return new OscarModule_NotificationsFactory(module, notificationSenderProvider);
  }
}
