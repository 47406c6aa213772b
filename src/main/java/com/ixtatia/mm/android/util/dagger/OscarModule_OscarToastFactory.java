/*
 * Builds OscarToast instances from two graph dependencies, an Android Handler and a
 * DPtoPXConverter. Both are fetched inside get() and passed to the module's provideOscarToast.
 * OscarToast is also the input type of the NetworkFailureToastHandler factory.
 */
package com.ixtatia.mm.android.util.dagger;

import android.os.Handler;

import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.OscarToast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OscarModule_OscarToastFactory implements Factory<OscarToast> {
  private final OscarModule module;

  /**
   * Resolved on each get(); the Handler's thread is whatever the provider supplies and is not
   * chosen here.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<DPtoPXConverter> dPtoPXConverterProvider;

  public OscarModule_OscarToastFactory(
      OscarModule module,
      Provider<Handler> handlerProvider,
      Provider<DPtoPXConverter> dPtoPXConverterProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.dPtoPXConverterProvider = dPtoPXConverterProvider;
  }

  @Override
  public OscarToast get() {
    // Arguments are resolved left to right, the Handler before the converter, and a null toast
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOscarToast(handlerProvider.get(), dPtoPXConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OscarToast> create(
      OscarModule module,
      Provider<Handler> handlerProvider,
      Provider<DPtoPXConverter> dPtoPXConverterProvider) {
    return new OscarModule_OscarToastFactory(module, handlerProvider, dPtoPXConverterProvider);
  }
}
