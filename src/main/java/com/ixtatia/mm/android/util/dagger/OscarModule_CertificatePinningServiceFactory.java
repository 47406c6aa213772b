/*
 * Adapts provideCertificatePinningService to Dagger's Factory interface, so the pinning service is
 * created through the module.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.util.CertificatePinningService;

import dagger.internal.Factory;

public final class OscarModule_CertificatePinningServiceFactory implements Factory<CertificatePinningService> {
  private final OscarModule module;

  public OscarModule_CertificatePinningServiceFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public CertificatePinningService get() {
    CertificatePinningService provided = module.provideCertificatePinningService();
    // A null from the module is rejected here with a NullPointerException, because the @Provides
    // method is not @Nullable and injectors rely on a non-null service.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CertificatePinningService> create(OscarModule module) {
    return new OscarModule_CertificatePinningServiceFactory(module);
  }
}
