/*
 * Fills the toast field of a UiErrorHandler from a provider, so the handler gets its toast when
 * the app component injects it.
 */
package com.ixtatia.mm.android.errorhandling.ui;

import com.ixtatia.mm.android.util.OscarToast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UiErrorHandler_MembersInjector implements MembersInjector<UiErrorHandler> {
  private final Provider<OscarToast> oscarToastProvider;

  public UiErrorHandler_MembersInjector(Provider<OscarToast> oscarToastProvider) {
    this.oscarToastProvider = oscarToastProvider;
  }

  public static MembersInjector<UiErrorHandler> create(Provider<OscarToast> oscarToastProvider) {
    return new UiErrorHandler_MembersInjector(oscarToastProvider);
  }

  @Override
  public void injectMembers(UiErrorHandler instance) {
    // A null instance fails at once instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the provider's scope decides whether handlers
    // share one toast.
    instance.oscarToast = oscarToastProvider.get();
  }
}
