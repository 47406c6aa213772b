/*
 * Wraps the module's provideMessageDigest method as a Factory so the graph can obtain a
 * MessageDigest.
 */
package com.ixtatia.mm.android.util.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.MessageDigest;

public final class OscarModule_MessageDigestFactory implements Factory<MessageDigest> {
  private final OscarModule module;

  public OscarModule_MessageDigestFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public MessageDigest get() {
    // Nothing is stored here, so every get() asks the module again; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMessageDigest(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageDigest> create(OscarModule module) {
    return new OscarModule_MessageDigestFactory(module);
  }
}
