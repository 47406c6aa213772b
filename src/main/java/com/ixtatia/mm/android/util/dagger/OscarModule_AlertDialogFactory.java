/*
 * Supplies AlertDialogUtil to Dagger by calling provideAlertDialogUtil with the Handler taken from
 * its provider.
 */
package com.ixtatia.mm.android.util.dagger;

import android.os.Handler;

import com.ixtatia.mm.android.util.AlertDialogUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OscarModule_AlertDialogFactory implements Factory<AlertDialogUtil> {
  private final OscarModule module;

  private final Provider<Handler> handlerProvider;

  public OscarModule_AlertDialogFactory(OscarModule module, Provider<Handler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AlertDialogUtil get() {
    // This factory caches nothing, so each get() fetches a Handler and builds a new
    // AlertDialogUtil around it.
    AlertDialogUtil provided = module.provideAlertDialogUtil(handlerProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlertDialogUtil> create(OscarModule module, Provider<Handler> handlerProvider) {
    return new OscarModule_AlertDialogFactory(module, handlerProvider);
  }
}
