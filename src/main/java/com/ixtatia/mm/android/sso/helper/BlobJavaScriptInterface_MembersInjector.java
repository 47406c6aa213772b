/*
 * Implements Dagger's MembersInjector for BlobJavaScriptInterface: it holds two providers and, on
 * each injectMembers call, takes one value from each and writes it into the target's
 * uiErrorActionBuilder and notificationSender fields. Those fields are assigned directly, so they
 * must be visible to this package.
 */
package com.ixtatia.mm.android.sso.helper;

import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.pushnotifications.NotificationSender;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BlobJavaScriptInterface_MembersInjector
    implements MembersInjector<BlobJavaScriptInterface> {
  private final Provider<UiOscarErrorActionBuilder> uiErrorActionBuilderProvider;

  private final Provider<NotificationSender> notificationSenderProvider;

  public BlobJavaScriptInterface_MembersInjector(
      Provider<UiOscarErrorActionBuilder> uiErrorActionBuilderProvider,
      Provider<NotificationSender> notificationSenderProvider) {
    this.uiErrorActionBuilderProvider = uiErrorActionBuilderProvider;
    this.notificationSenderProvider = notificationSenderProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the same two providers.
   */
  public static MembersInjector<BlobJavaScriptInterface> create(
      Provider<UiOscarErrorActionBuilder> uiErrorActionBuilderProvider,
      Provider<NotificationSender> notificationSenderProvider) {
    return new BlobJavaScriptInterface_MembersInjector(
        uiErrorActionBuilderProvider, notificationSenderProvider);
  }

  @Override
  public void injectMembers(BlobJavaScriptInterface instance) {
    // A null target fails with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two targets share an instance depends on the
    // provider's scope.
    instance.uiErrorActionBuilder = uiErrorActionBuilderProvider.get();
    instance.notificationSender = notificationSenderProvider.get();
  }
}
