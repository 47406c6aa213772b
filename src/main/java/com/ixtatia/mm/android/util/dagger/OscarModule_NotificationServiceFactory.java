/*
 * Lets the graph obtain a NotificationSender, although the class name speaks of a notification
 * service; the module method needs no other dependencies.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.pushnotifications.NotificationSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the module's provideNotificationSender method as a NotificationSender factory.
 */
public final class OscarModule_NotificationServiceFactory
    implements Factory<NotificationSender> {
  private final OscarModule module;

  public OscarModule_NotificationServiceFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public NotificationSender get() {
    // No caching happens in this factory, so each get() call reaches the module; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNotificationSender(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSender> create(OscarModule module) {
    return new OscarModule_NotificationServiceFactory(module);
  }
}
